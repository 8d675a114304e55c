/*
 * Tests the agreement dialog reached through GarnoTroManager.dialogListener, and how
 * AdSlots.applyAdConfigs fills placement slots, switches and the request counter. setUp resets
 * every static these paths keep (the slots, the switch config, the counter, the auth listener and
 * the status code) and builds a new activity, so no state carries over between tests.
 */
package com.garnotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.welravel.gamesdk.GarnoTroManager;
import com.welravel.gamesdk.StrategyBean;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgreementAndSlotsTest {
    private Activity activity;
    private int agreed;

    @Before
    public void setUp() {
        AdSlots.adPoint10001 = new AdConfig();
        AdSlots.adPoint10002 = new AdConfig();
        AdSlots.adPoint10004 = new AdConfig();
        AdSlots.adPoint999 = new AdConfig();
        AdSlots.adPoint10008 = new AdConfig();
        AuthManager.switchConfig = new AuthManager.SwitchConfig();
        AuthManager.requestCounter = 0;
        AuthManager.getInstance().listener = null;
        GarnoTro.statusCode = null;
        // These hold the pages that the terms and privacy buttons load, as the second test checks.
        GarnoTro.getInstance().appId = "https://example.com/terms";
        GarnoTro.getInstance().appKey = "https://example.com/privacy";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        agreed = 0;
    }

    private ContentView showAgreement() {
        // The lambda counts a() calls, so each test can see whether and how often agreeing ran the
        // listener.
        GarnoTroManager.dialogListener(activity, () -> agreed++);
        return (ContentView) ShadowDialog.getLatestDialog();
    }

    /**
     * type selects the slot, id becomes adId, weight becomes the ad type and extra feeds onClick.
     */
    private static AdConfigItem item(int type, String id, String extra, int weight) {
        AdConfigItem item = new AdConfigItem();
        item.type = type;
        item.id = id;
        item.extra = extra;
        item.weight = weight;
        return item;
    }

    /**
     * Copies the entries into an ArrayList, so applyAdConfigs receives a mutable list.
     */
    private static void apply(AdConfigItem... items) {
        AdSlots.applyAdConfigs(new ArrayList<>(Arrays.asList(items)));
    }

    @Test
    public void agreeRunsListenerOnceAndIsNotAskedAgain() {
        ContentView dialog = showAgreement();
        assertTrue(dialog.isShowing());
        assertEquals(0, agreed);

        dialog.agreeButton.performClick();
        assertEquals(1, agreed);
        assertFalse(dialog.isShowing());
        // Agreeing stores the flag that dialogListener checks on every later call.
        assertTrue(SpUtils.getBoolean(activity, "AGREE_HQ_SERVICE"));
        // This call must not run the listener a second time, so agreed stays at 1.
        AuthManager.getInstance().initTalkingData();
        assertEquals(1, agreed);

        // Already agreed: a() at once, no new dialog.
        GarnoTroManager.dialogListener(activity, () -> agreed++);
        assertEquals(2, agreed);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void termsAndPrivacyShowTheirPageAndBackShowsTheAgreementAgain() {
        ContentView dialog = showAgreement();
        AuthManager auth = AuthManager.getInstance();
        // The back view is found by its position in the layout, so a change to webLayout's child
        // order breaks this lookup.
        View back = ((ViewGroup) ((ViewGroup) auth.webLayout).getChildAt(0)).getChildAt(0);
        View[] buttons = {dialog.serviceButton, dialog.privacyButton};
        String[] titles = {"用户协议", "隐私政策"};
        String[] urls = {"https://example.com/terms", "https://example.com/privacy"};
        for (int i = 0; i < 2; i++) {
            // Each page hides the dialog's window instead of dismissing the dialog, which lets
            // back show the same dialog again.
            assertEquals(View.GONE, auth.webLayout.getVisibility());
            buttons[i].performClick();
            assertEquals(View.VISIBLE, auth.webLayout.getVisibility());
            assertEquals(titles[i], auth.titleView.getText().toString());
            assertEquals(urls[i], shadowOf(auth.webView).getLastLoadedUrl());
            assertEquals(View.GONE, dialog.getWindow().getDecorView().getVisibility());

            back.performClick();
            assertEquals(View.GONE, auth.webLayout.getVisibility());
            assertEquals(View.VISIBLE, dialog.getWindow().getDecorView().getVisibility());
            assertTrue(dialog.isShowing());
        }
        // Opening and leaving the pages never counts as agreeing.
        assertEquals(0, agreed);
    }

    @Test
    public void declineSavesFalseDismissesAndFinishes() {
        ContentView dialog = showAgreement();
        // Declining dismisses the dialog, finishes the activity and leaves the flag false, so the
        // agreement appears again on the next call.
        dialog.declineButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(SpUtils.getBoolean(activity, "AGREE_HQ_SERVICE"));
        assertEquals(0, agreed);
    }

    @Test
    public void slotsGiveTheirStrategy() {
        // For example, the 10002 entry has weight 2 and extra "2", so its bean gives an ad type of
        // 2 and an onClick of 2.
        apply(item(10001, "a", "1", 4), item(10002, "b", "2", 2), item(10004, "c", "3", 6));
        StrategyBean[] beans = {GarnoTroManager.adPoint10001(), GarnoTroManager.adPoint10002(), GarnoTroManager.adPoint10004()};
        int[][] expected = {{4, 1}, {2, 2}, {6, 3}};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i][0], beans[i].getAdType());
            assertEquals(expected[i][1], beans[i].getOnClick());
        }
        // None of these entry types touches the switch config, so isadopen stays at its default of
        // 0.
        assertEquals(0, GarnoTroManager.getSWIsOpen());
    }

    @Test
    public void duplicateLastWinsUnknownIgnoredUntouchedSlotShowsNothing() {
        // Both entries target 10001 and the later one replaces the earlier one; 12345 matches no
        // slot and is dropped. Extra "none" has no digits, so onClick is 0.
        apply(item(10001, "a", "1", 4), item(12345, "x", "7", 3), item(10001, "b", "none", 2));
        assertEquals("b", AdSlots.adPoint10001.adId);
        assertEquals(2, GarnoTroManager.adPoint10001().getAdType());
        assertEquals(0, GarnoTroManager.adPoint10001().getOnClick());
        // 10002 received no entry, so the fresh AdConfig from setUp gives 0 for both values.
        assertEquals(0, GarnoTroManager.adPoint10002().getAdType());
        assertEquals(0, GarnoTroManager.adPoint10002().getOnClick());
    }

    @Test
    public void placement999SetsSwitchesOnlyWhenItMatchesStatusCode() {
        // Entry 999 carries a status code in its id, and only a match with GarnoTro.statusCode
        // sets isadopen and isback to 1.
        GarnoTro.statusCode = "s1";
        apply(item(999, "other", null, 1));
        assertEquals(0, GarnoTroManager.getSWIsOpen());
        assertEquals(0, AuthManager.switchConfig.isback);

        apply(item(999, "s1", null, 1));
        assertEquals(1, GarnoTroManager.getSWIsOpen());
        assertEquals(1, AuthManager.switchConfig.isback);
    }

    @Test
    public void placement10008SetsRequestCounter() {
        // For entry 10008, the weight becomes requestCounter.
        apply(item(10008, "r", null, 5));
        assertEquals(5, AuthManager.requestCounter);
    }
}
