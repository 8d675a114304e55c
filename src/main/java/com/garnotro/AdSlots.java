/*
 * Holds one static AdConfig per ad point and replaces them from a list of config items, each
 * routed by its numeric type. Every slot starts as a default-constructed AdConfig, so code reading
 * a slot before applyAdConfigs runs gets an object, not null. Items are applied in list order, so
 * when two items share a type the later one wins. Two types do more than fill their slot: 999 may
 * set both AuthManager switch fields to 1, and 10008 copies its code into
 * AuthManager.requestCounter.
 */
package com.garnotro;

import java.util.ArrayList;

public class AdSlots {
    public static AdConfig adPoint10001 = new AdConfig();
    public static AdConfig adPoint10002 = new AdConfig();
    public static AdConfig adPoint10004 = new AdConfig();
    public static AdConfig adPoint10007 = new AdConfig();
    public static AdConfig adPoint10008 = new AdConfig();
    public static AdConfig adPoint11111 = new AdConfig();
    public static AdConfig adPoint22222 = new AdConfig();
    public static AdConfig adPoint999 = new AdConfig();
    public static AdConfig adPoint777 = new AdConfig();
    public static AdConfig adPoint666 = new AdConfig();

    /**
     * Each matched item is rebuilt with AdConfig.create from its id, name, url, key, extra and
     * weight. Types without a case are skipped, and an empty list leaves every slot unchanged. For
     * example, items [10001 A, 10001 B, 42] leave adPoint10001 built from B and ignore 42.
     */
    public static void applyAdConfigs(ArrayList<AdConfigItem> configItems) {
        for (int index = 0; index < configItems.size(); index++) {
            switch (configItems.get(index).type) {
                case 666:
                    adPoint666 = AdConfig.create(configItems.get(index).id, configItems.get(index).name, configItems.get(index).url, configItems.get(index).key, configItems.get(index).extra, configItems.get(index).weight);
                    break;
                case 777:
                    adPoint777 = AdConfig.create(configItems.get(index).id, configItems.get(index).name, configItems.get(index).url, configItems.get(index).key, configItems.get(index).extra, configItems.get(index).weight);
                    break;
                // For 888 and 10005 the created config is discarded, so no field in this class
                // changes for those types.
                case 888:
                case 10005:
                    AdConfig.create(configItems.get(index).id, configItems.get(index).name, configItems.get(index).url, configItems.get(index).key, configItems.get(index).extra, configItems.get(index).weight);
                    break;
                case 999:
                    adPoint999 = AdConfig.create(configItems.get(index).id, configItems.get(index).name, configItems.get(index).url, configItems.get(index).key, configItems.get(index).extra, configItems.get(index).weight);
                    // When adPoint999's adId equals GarnoTro.statusCode, both switches are forced to
                    // 1. A null adId would throw here if statusCode is set.
                    if (GarnoTro.statusCode != null && adPoint999.adId.equals(GarnoTro.statusCode)) {
                        AuthManager.switchConfig.isadopen = 1;
                        AuthManager.switchConfig.isback = 1;
                    }
                    break;
                case 11111:
                    adPoint11111 = AdConfig.create(configItems.get(index).id, configItems.get(index).name, configItems.get(index).url, configItems.get(index).key, configItems.get(index).extra, configItems.get(index).weight);
                    break;
                case 22222:
                    adPoint22222 = AdConfig.create(configItems.get(index).id, configItems.get(index).name, configItems.get(index).url, configItems.get(index).key, configItems.get(index).extra, configItems.get(index).weight);
                    break;
                case 10001:
                    adPoint10001 = AdConfig.create(configItems.get(index).id, configItems.get(index).name, configItems.get(index).url, configItems.get(index).key, configItems.get(index).extra, configItems.get(index).weight);
                    break;
                case 10002:
                    adPoint10002 = AdConfig.create(configItems.get(index).id, configItems.get(index).name, configItems.get(index).url, configItems.get(index).key, configItems.get(index).extra, configItems.get(index).weight);
                    break;
                case 10004:
                    adPoint10004 = AdConfig.create(configItems.get(index).id, configItems.get(index).name, configItems.get(index).url, configItems.get(index).key, configItems.get(index).extra, configItems.get(index).weight);
                    break;
                case 10007:
                    adPoint10007 = AdConfig.create(configItems.get(index).id, configItems.get(index).name, configItems.get(index).url, configItems.get(index).key, configItems.get(index).extra, configItems.get(index).weight);
                    break;
                case 10008:
                    adPoint10008 = AdConfig.create(configItems.get(index).id, configItems.get(index).name, configItems.get(index).url, configItems.get(index).key, configItems.get(index).extra, configItems.get(index).weight);
                    // requestCounter is read from the slot just assigned, so it always reflects
                    // the newest 10008 item.
                    AuthManager.requestCounter = adPoint10008.code;
                    break;
            }
        }
    }
}
