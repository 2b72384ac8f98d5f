package app.notes.db;

/**
 * Configuration values for ad networks and ad parameters.
 */
public class AdConfig {
    /**
     * None of these fields are final. Any code can reassign them at run time, and every reader
     * then sees the new value. Nothing in this class checks the values.
     */
    public static boolean facebookEnabled = true;
    public static boolean isLogging = false;
    public static boolean isTestMode = false;
    /**
     * adFormat and adPriority are plain numbers whose meaning is set by the code that reads them.
     */
    public static int adFormat = 1; // format of the ad
    public static short adPriority = 1; // priority of the ad

    public static String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111"; // ad unit id for banner ad
    public static String interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712"; // ad unit id for interstitial ad
    public static String rewardedAdUnitId = "ca-app-pub-3940256099942544/1033173712"; // ad unit id for rewarded ad
    public static String nativeAdUnitId = "ca-app-pub-3940256099942544/8135179316"; // ad unit id for native ad
    public static String nativeAdPlacementId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID"; // ad placement id for native ad
    public static String appOpenPlacementId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID"; // ad placement id for app open ad
    public static String interstitialPlacementId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID"; // ad placement id for interstitial ad
    public static String rewardPlacementId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID"; // ad placement id for reward ad
    public static String appOpenAdUnitId = "ca-app-pub-3940256099942544/5224354917";
    public static String bannerPlacementId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static long adTimeout = 3; // timeout for ad to be loaded

}
