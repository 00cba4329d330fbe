/*
 * Fixed int tables: one array per view name, plus int constants whose prefix names one of those
 * arrays and whose value is a position within it. There is no logic here; every value is a
 * constant set when the class loads.
 */
package net.talvezo.aw.watchface;

public final class StyleAttrs {
    /**
     * Array entries run one after another across the arrays in declaration order, from this first
     * entry to the last entry of WearableHeaderTextView; the only entry outside that run is the
     * first one of CircledImageView.
     */
    public static final int[] BoxInsetLayout_Layout = new int[]{2130771968};
    /**
     * Eight entries, matched by the eight CircledImageView_ constants below, which use each
     * position 0..7 once; for example circle_border_color = 5 picks the sixth entry.
     */
    public static final int[] CircledImageView = new int[]{16843033, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975};
    public static final int[] DelayedConfirmationView = new int[]{2130771976};
    /**
     * Thirteen entries; the DotsPageIndicator_ constants cover positions 0..12 once each, though
     * they are listed alphabetically rather than by position.
     */
    public static final int[] DotsPageIndicator = new int[]{2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989};
    public static final int[] LoadingImageView = new int[]{2130771990, 2130771991, 2130771992};
    public static final int[] WatchStyleFrameLayout = new int[]{2130771993, 2130771994};
    public static final int[] WatchViewStub = new int[]{2130771995, 2130771996};
    public static final int[] WearableHeaderTextView = new int[]{2130771997, 2130771998};
    /**
     * The constants for the one-, two- and three-entry arrays all fall within their array's
     * length, so each one is a valid index.
     */
    public static final int BoxInsetLayout_Layout_layout_box = 0;
    public static final int CircledImageView_android_src = 0;
    public static final int CircledImageView_circle_border_color = 5;
    public static final int CircledImageView_circle_border_width = 4;
    public static final int CircledImageView_circle_color = 1;
    public static final int CircledImageView_circle_padding = 6;
    public static final int CircledImageView_circle_radius = 2;
    public static final int CircledImageView_circle_radius_pressed = 3;
    public static final int CircledImageView_shadow_width = 7;
    public static final int DelayedConfirmationView_update_interval = 0;
    public static final int DotsPageIndicator_dotColor = 3;
    public static final int DotsPageIndicator_dotColorSelected = 4;
    public static final int DotsPageIndicator_dotFadeInDuration = 8;
    public static final int DotsPageIndicator_dotFadeOutDelay = 6;
    public static final int DotsPageIndicator_dotFadeOutDuration = 7;
    public static final int DotsPageIndicator_dotFadeWhenIdle = 5;
    public static final int DotsPageIndicator_dotRadius = 1;
    public static final int DotsPageIndicator_dotRadiusSelected = 2;
    public static final int DotsPageIndicator_dotShadowColor = 9;
    public static final int DotsPageIndicator_dotShadowDx = 11;
    public static final int DotsPageIndicator_dotShadowDy = 12;
    public static final int DotsPageIndicator_dotShadowRadius = 10;
    public static final int DotsPageIndicator_dotSpacing = 0;
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int WatchStyleFrameLayout_layoutOfRect = 0;
    public static final int WatchStyleFrameLayout_layoutOfRound = 1;
    public static final int WatchViewStub_rectLayout = 0;
    public static final int WatchViewStub_roundLayout = 1;
    public static final int WearableHeaderTextView_circular_layout_gravity = 0;
    public static final int WearableHeaderTextView_circular_text_size = 1;
}
