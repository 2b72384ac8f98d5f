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
    public static boolean adMobEnabled = false;
    public static boolean adsEnabled = false;
    /**
     * AdMob is used once appLaunchCount exceeds adMobLaunchThreshold; appLaunchCount also times
     * the rate prompt.
     */
    public static int appLaunchCount = 1; // launches of the app
    public static short adMobLaunchThreshold = 1; // launches before AdMob starts

    public static String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111"; // ad unit id for banner ad
    public static String editNoteInterstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712"; // ad unit id for edit interstitial
    public static String addNoteInterstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712"; // ad unit id for add interstitial
    public static String dialogNativeAdUnitId = "ca-app-pub-3940256099942544/8135179316"; // ad unit id for dialog native
    public static String bannerPlacementId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID"; // ad placement id for main banner
    public static String editNoteInterstitialPlacementId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID"; // ad placement id for edit note interstitial
    public static String addNoteInterstitialPlacementId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID"; // ad placement id for add interstitial
    public static String dialogNativePlacementId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID"; // ad placement id for dialog native
    public static String exportPdfRewardedAdUnitId = "ca-app-pub-3940256099942544/5224354917";
    public static String exportPdfInterstitialPlacementId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static long nativeAdsToShow = 3; // native ad loads tried at most

}
