package com.msbvivo;

import x5.CustomController;

/**
 * The custom controller handed to the ad SDK; it changes none of the SDK's defaults.
 */
public class AdSlotConfig extends CustomController {
}
