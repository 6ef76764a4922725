/*
 * Holds a flat table of named int constants and nothing else: the class is final, its constructor
 * is private, and every other member is a public static final int with a literal value. Each field
 * is a compile-time constant, so other classes that read one get the number copied into their own
 * code at compile time. Reading a field does not run any code in this class. If a value here
 * changes, every class that uses it must be recompiled, or it keeps the old number. Declaration
 * order follows the names, and in several places it does not match the order of the values.
 */
package com.velvevel.talk;

/**
 * Declared final, and paired with the private constructor at the end, so it can be neither
 * subclassed nor instantiated. Callers only ever touch it through static field access. Because '$'
 * is an ordinary identifier character in Java, source code names this top-level class exactly as
 * R$style.
 */
public final class R$style {
  /**
   * The first declared value, 2132082688. Over most of the list each following field is one
   * higher: AlertDialog is 2132082689, AlertDialog_AppCompat is 2132082690. Because these are
   * constant variables, they can also serve as case labels in a switch statement.
   */
  public static final int AdgateAppTheme = 2132082688;
  
  public static final int AlertDialog = 2132082689;
  
  public static final int AlertDialog_AppCompat = 2132082690;
  
  public static final int AlertDialog_AppCompat_Light = 2132082691;
  
  public static final int Animation_AppCompat_Dialog = 2132082692;
  
  public static final int Animation_AppCompat_DropDownUp = 2132082693;
  
  public static final int Animation_AppCompat_Tooltip = 2132082694;
  
  public static final int Animation_Design_BottomSheetDialog = 2132082695;
  
  public static final int Animation_Material3_BottomSheetDialog = 2132082696;
  
  public static final int Animation_Material3_SideSheetDialog = 2132082697;
  
  public static final int Animation_MaterialComponents_BottomSheetDialog = 2132082698;
  
  public static final int AppBaseTheme = 2132082699;
  
  public static final int AppCompatAlertDialogStyle = 2132082700;
  
  public static final int AppLovinExoMediaButton = 2132082701;
  
  public static final int AppLovinExoMediaButton_FastForward = 2132082702;
  
  public static final int AppLovinExoMediaButton_Next = 2132082703;
  
  public static final int AppLovinExoMediaButton_Pause = 2132082704;
  
  public static final int AppLovinExoMediaButton_Play = 2132082705;
  
  public static final int AppLovinExoMediaButton_Previous = 2132082706;
  
  public static final int AppLovinExoMediaButton_Rewind = 2132082707;
  
  public static final int AppLovinExoMediaButton_VR = 2132082708;
  
  public static final int AppLovinExoStyledControls = 2132082709;
  
  public static final int AppLovinExoStyledControls_Button = 2132082710;
  
  /**
   * Its value, 2132082728, sits between Button_Center_RewWithAmount (2132082727) and TimeBar
   * (2132082729), not between Button (2132082710) and Button_Bottom (2132082711), which surround
   * it in the source. Do not work out a value from the neighbouring lines.
   */
  public static final int AppLovinExoStyledControls_ButtonText = 2132082728;
  
  public static final int AppLovinExoStyledControls_Button_Bottom = 2132082711;
  
  public static final int AppLovinExoStyledControls_Button_Bottom_AudioTrack = 2132082712;
  
  public static final int AppLovinExoStyledControls_Button_Bottom_CC = 2132082713;
  
  public static final int AppLovinExoStyledControls_Button_Bottom_FullScreen = 2132082714;
  
  public static final int AppLovinExoStyledControls_Button_Bottom_OverflowHide = 2132082715;
  
  public static final int AppLovinExoStyledControls_Button_Bottom_OverflowShow = 2132082716;
  
  public static final int AppLovinExoStyledControls_Button_Bottom_PlaybackSpeed = 2132082717;
  
  public static final int AppLovinExoStyledControls_Button_Bottom_RepeatToggle = 2132082718;
  
  public static final int AppLovinExoStyledControls_Button_Bottom_Settings = 2132082719;
  
  public static final int AppLovinExoStyledControls_Button_Bottom_Shuffle = 2132082720;
  
  public static final int AppLovinExoStyledControls_Button_Bottom_VR = 2132082721;
  
  public static final int AppLovinExoStyledControls_Button_Center = 2132082722;
  
  public static final int AppLovinExoStyledControls_Button_Center_FfwdWithAmount = 2132082723;
  
  public static final int AppLovinExoStyledControls_Button_Center_Next = 2132082724;
  
  public static final int AppLovinExoStyledControls_Button_Center_PlayPause = 2132082725;
  
  public static final int AppLovinExoStyledControls_Button_Center_Previous = 2132082726;
  
  public static final int AppLovinExoStyledControls_Button_Center_RewWithAmount = 2132082727;
  
  /**
   * Numbering picks up again at 2132082729, one past the out-of-place ButtonText value. The
   * TimeText fields that follow run 2132082730 to 2132082733.
   */
  public static final int AppLovinExoStyledControls_TimeBar = 2132082729;
  
  public static final int AppLovinExoStyledControls_TimeText = 2132082730;
  
  public static final int AppLovinExoStyledControls_TimeText_Duration = 2132082731;
  
  public static final int AppLovinExoStyledControls_TimeText_Position = 2132082732;
  
  public static final int AppLovinExoStyledControls_TimeText_Separator = 2132082733;
  
  public static final int AppTheme = 2132082734;
  
  public static final int AppThemeDialog = 2132082735;
  
  public static final int Base_AlertDialog_AppCompat = 2132082736;
  
  public static final int Base_AlertDialog_AppCompat_Light = 2132082737;
  
  public static final int Base_Animation_AppCompat_Dialog = 2132082738;
  
  public static final int Base_Animation_AppCompat_DropDownUp = 2132082739;
  
  public static final int Base_Animation_AppCompat_Tooltip = 2132082740;
  
  public static final int Base_CardView = 2132082741;
  
  /**
   * Declared before the next field, but its value 2132082743 is one higher than that field's
   * 2132082742. This is another spot where source order and numeric order swap.
   */
  public static final int Base_DialogWindowTitleBackground_AppCompat = 2132082743;
  
  public static final int Base_DialogWindowTitle_AppCompat = 2132082742;
  
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2132082744;
  
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2132082745;
  
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2132082746;
  
  public static final int Base_TextAppearance_AppCompat = 2132082747;
  
  public static final int Base_TextAppearance_AppCompat_Body1 = 2132082748;
  
  public static final int Base_TextAppearance_AppCompat_Body2 = 2132082749;
  
  public static final int Base_TextAppearance_AppCompat_Button = 2132082750;
  
  public static final int Base_TextAppearance_AppCompat_Caption = 2132082751;
  
  public static final int Base_TextAppearance_AppCompat_Display1 = 2132082752;
  
  public static final int Base_TextAppearance_AppCompat_Display2 = 2132082753;
  
  public static final int Base_TextAppearance_AppCompat_Display3 = 2132082754;
  
  public static final int Base_TextAppearance_AppCompat_Display4 = 2132082755;
  
  public static final int Base_TextAppearance_AppCompat_Headline = 2132082756;
  
  public static final int Base_TextAppearance_AppCompat_Inverse = 2132082757;
  
  public static final int Base_TextAppearance_AppCompat_Large = 2132082758;
  
  public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2132082759;
  
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132082760;
  
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132082761;
  
  public static final int Base_TextAppearance_AppCompat_Medium = 2132082762;
  
  public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2132082763;
  
  public static final int Base_TextAppearance_AppCompat_Menu = 2132082764;
  
  public static final int Base_TextAppearance_AppCompat_SearchResult = 2132082765;
  
  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2132082766;
  
  public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2132082767;
  
  public static final int Base_TextAppearance_AppCompat_Small = 2132082768;
  
  public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2132082769;
  
  public static final int Base_TextAppearance_AppCompat_Subhead = 2132082770;
  
  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2132082771;
  
  public static final int Base_TextAppearance_AppCompat_Title = 2132082772;
  
  public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2132082773;
  
  public static final int Base_TextAppearance_AppCompat_Tooltip = 2132082774;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132082775;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132082776;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132082777;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2132082778;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132082779;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132082780;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2132082781;
  
  public static final int Base_TextAppearance_AppCompat_Widget_Button = 2132082782;
  
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132082783;
  
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2132082784;
  
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2132082785;
  
  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2132082786;
  
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132082787;
  
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132082788;
  
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132082789;
  
  public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2132082790;
  
  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132082791;
  
  public static final int Base_TextAppearance_Material3_Search = 2132082792;
  
  public static final int Base_TextAppearance_MaterialComponents_Badge = 2132082793;
  
  public static final int Base_TextAppearance_MaterialComponents_Button = 2132082794;
  
  public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2132082795;
  
  public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2132082796;
  
  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132082797;
  
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132082798;
  
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2132082799;
  
  /**
   * The Base_ThemeOverlay_ block declared here holds 2132082841 to 2132082857. That range comes
   * after the Base_Theme_ block declared below it, which holds 2132082800 to 2132082840.
   */
  public static final int Base_ThemeOverlay_AppCompat = 2132082841;
  
  public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2132082842;
  
  public static final int Base_ThemeOverlay_AppCompat_Dark = 2132082843;
  
  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2132082844;
  
  public static final int Base_ThemeOverlay_AppCompat_Dialog = 2132082845;
  
  public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2132082846;
  
  public static final int Base_ThemeOverlay_AppCompat_Light = 2132082847;
  
  public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2132082848;
  
  public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 2132082849;
  
  public static final int Base_ThemeOverlay_Material3_Dialog = 2132082850;
  
  public static final int Base_ThemeOverlay_Material3_SideSheetDialog = 2132082851;
  
  public static final int Base_ThemeOverlay_Material3_TextInputEditText = 2132082852;
  
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2132082853;
  
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132082854;
  
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132082855;
  
  public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132082856;
  
  public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132082857;
  
  /**
   * 2132082800 follows directly from Base_TextAppearance_Widget_AppCompat_Toolbar_Title
   * (2132082799), even though the ThemeOverlay fields are declared in between.
   */
  public static final int Base_Theme_AppCompat = 2132082800;
  
  public static final int Base_Theme_AppCompat_CompactMenu = 2132082801;
  
  public static final int Base_Theme_AppCompat_Dialog = 2132082802;
  
  /**
   * 2132082806 comes after Dialog_MinWidth (2132082805) numerically, although this field is
   * declared before Dialog_Alert (2132082803). The same swap recurs for the other DialogWhenLarge
   * fields in this file.
   */
  public static final int Base_Theme_AppCompat_DialogWhenLarge = 2132082806;
  
  public static final int Base_Theme_AppCompat_Dialog_Alert = 2132082803;
  
  public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2132082804;
  
  public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2132082805;
  
  public static final int Base_Theme_AppCompat_Light = 2132082807;
  
  public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2132082808;
  
  public static final int Base_Theme_AppCompat_Light_Dialog = 2132082809;
  
  /**
   * Follows the same pattern: 2132082813 lies after Light_Dialog_MinWidth (2132082812) in value,
   * though it is declared before Light_Dialog_Alert (2132082810).
   */
  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2132082813;
  
  public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2132082810;
  
  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2132082811;
  
  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2132082812;
  
  public static final int Base_Theme_Material3_Dark = 2132082814;
  
  public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 2132082815;
  
  public static final int Base_Theme_Material3_Dark_Dialog = 2132082816;
  
  public static final int Base_Theme_Material3_Dark_SideSheetDialog = 2132082817;
  
  public static final int Base_Theme_Material3_Light = 2132082818;
  
  public static final int Base_Theme_Material3_Light_BottomSheetDialog = 2132082819;
  
  public static final int Base_Theme_Material3_Light_Dialog = 2132082820;
  
  public static final int Base_Theme_Material3_Light_SideSheetDialog = 2132082821;
  
  public static final int Base_Theme_MaterialComponents = 2132082822;
  
  public static final int Base_Theme_MaterialComponents_Bridge = 2132082823;
  
  public static final int Base_Theme_MaterialComponents_CompactMenu = 2132082824;
  
  public static final int Base_Theme_MaterialComponents_Dialog = 2132082825;
  
  /**
   * 2132082830 follows Dialog_MinWidth (2132082829) in value but is declared ahead of Dialog_Alert
   * (2132082826).
   */
  public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2132082830;
  
  public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2132082826;
  
  public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2132082827;
  
  public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2132082828;
  
  public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2132082829;
  
  public static final int Base_Theme_MaterialComponents_Light = 2132082831;
  
  public static final int Base_Theme_MaterialComponents_Light_Bridge = 2132082832;
  
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2132082833;
  
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132082834;
  
  public static final int Base_Theme_MaterialComponents_Light_Dialog = 2132082835;
  
  /**
   * 2132082840 is the last value of the Base_Theme_ range. It is declared ahead of
   * Light_Dialog_Alert (2132082836) to Light_Dialog_MinWidth (2132082839).
   */
  public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2132082840;
  
  public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2132082836;
  
  public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2132082837;
  
  public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2132082838;
  
  public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2132082839;
  
  /**
   * The Base_V14_ThemeOverlay_ fields span 2132082875 to 2132082880, after the Base_V14_Theme_
   * fields declared below them (2132082858 to 2132082874).
   */
  public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2132082875;
  
  public static final int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 2132082876;
  
  public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132082877;
  
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2132082878;
  
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132082879;
  
  public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132082880;
  
  public static final int Base_V14_Theme_Material3_Dark = 2132082858;
  
  public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2132082859;
  
  public static final int Base_V14_Theme_Material3_Dark_Dialog = 2132082860;
  
  public static final int Base_V14_Theme_Material3_Dark_SideSheetDialog = 2132082861;
  
  public static final int Base_V14_Theme_Material3_Light = 2132082862;
  
  public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2132082863;
  
  public static final int Base_V14_Theme_Material3_Light_Dialog = 2132082864;
  
  public static final int Base_V14_Theme_Material3_Light_SideSheetDialog = 2132082865;
  
  public static final int Base_V14_Theme_MaterialComponents = 2132082866;
  
  public static final int Base_V14_Theme_MaterialComponents_Bridge = 2132082867;
  
  public static final int Base_V14_Theme_MaterialComponents_Dialog = 2132082868;
  
  public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2132082869;
  
  public static final int Base_V14_Theme_MaterialComponents_Light = 2132082870;
  
  public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2132082871;
  
  public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132082872;
  
  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2132082873;
  
  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2132082874;
  
  /**
   * 2132082881 is the next number after the Base_V14_ThemeOverlay_ range ends at 2132082880.
   */
  public static final int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 2132082881;
  
  /**
   * 2132082890 is higher than the Base_V21_Theme_ fields declared after it, which start at
   * 2132082882 and end at 2132082889.
   */
  public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2132082890;
  
  public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2132082891;
  
  public static final int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 2132082892;
  
  public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132082893;
  
  public static final int Base_V21_Theme_AppCompat = 2132082882;
  
  public static final int Base_V21_Theme_AppCompat_Dialog = 2132082883;
  
  public static final int Base_V21_Theme_AppCompat_Light = 2132082884;
  
  public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2132082885;
  
  public static final int Base_V21_Theme_MaterialComponents = 2132082886;
  
  public static final int Base_V21_Theme_MaterialComponents_Dialog = 2132082887;
  
  public static final int Base_V21_Theme_MaterialComponents_Light = 2132082888;
  
  public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 2132082889;
  
  public static final int Base_V22_Theme_AppCompat = 2132082894;
  
  public static final int Base_V22_Theme_AppCompat_Light = 2132082895;
  
  public static final int Base_V23_Theme_AppCompat = 2132082896;
  
  public static final int Base_V23_Theme_AppCompat_Light = 2132082897;
  
  public static final int Base_V24_Theme_Material3_Dark = 2132082898;
  
  public static final int Base_V24_Theme_Material3_Dark_Dialog = 2132082899;
  
  public static final int Base_V24_Theme_Material3_Light = 2132082900;
  
  public static final int Base_V24_Theme_Material3_Light_Dialog = 2132082901;
  
  public static final int Base_V26_Theme_AppCompat = 2132082902;
  
  public static final int Base_V26_Theme_AppCompat_Light = 2132082903;
  
  public static final int Base_V26_Widget_AppCompat_Toolbar = 2132082904;
  
  public static final int Base_V28_Theme_AppCompat = 2132082905;
  
  public static final int Base_V28_Theme_AppCompat_Light = 2132082906;
  
  /**
   * 2132082911 follows Base_V7_Theme_AppCompat_Light_Dialog (2132082910), which is declared below
   * it. The Base_V7_Theme_ fields below start at 2132082907.
   */
  public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2132082911;
  
  public static final int Base_V7_Theme_AppCompat = 2132082907;
  
  public static final int Base_V7_Theme_AppCompat_Dialog = 2132082908;
  
  public static final int Base_V7_Theme_AppCompat_Light = 2132082909;
  
  public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2132082910;
  
  public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132082912;
  
  public static final int Base_V7_Widget_AppCompat_EditText = 2132082913;
  
  public static final int Base_V7_Widget_AppCompat_Toolbar = 2132082914;
  
  public static final int Base_Widget_AppCompat_ActionBar = 2132082915;
  
  public static final int Base_Widget_AppCompat_ActionBar_Solid = 2132082916;
  
  public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2132082917;
  
  public static final int Base_Widget_AppCompat_ActionBar_TabText = 2132082918;
  
  public static final int Base_Widget_AppCompat_ActionBar_TabView = 2132082919;
  
  public static final int Base_Widget_AppCompat_ActionButton = 2132082920;
  
  public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2132082921;
  
  public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2132082922;
  
  public static final int Base_Widget_AppCompat_ActionMode = 2132082923;
  
  public static final int Base_Widget_AppCompat_ActivityChooserView = 2132082924;
  
  public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2132082925;
  
  public static final int Base_Widget_AppCompat_Button = 2132082926;
  
  /**
   * ButtonBar (2132082932) and ButtonBar_AlertDialog (2132082933) come after Button_Small
   * (2132082931) numerically, though both are declared before the Button_ fields.
   */
  public static final int Base_Widget_AppCompat_ButtonBar = 2132082932;
  
  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2132082933;
  
  public static final int Base_Widget_AppCompat_Button_Borderless = 2132082927;
  
  public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2132082928;
  
  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132082929;
  
  public static final int Base_Widget_AppCompat_Button_Colored = 2132082930;
  
  public static final int Base_Widget_AppCompat_Button_Small = 2132082931;
  
  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2132082934;
  
  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2132082935;
  
  public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2132082936;
  
  public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2132082937;
  
  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2132082938;
  
  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2132082939;
  
  public static final int Base_Widget_AppCompat_EditText = 2132082940;
  
  public static final int Base_Widget_AppCompat_ImageButton = 2132082941;
  
  public static final int Base_Widget_AppCompat_Light_ActionBar = 2132082942;
  
  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2132082943;
  
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2132082944;
  
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2132082945;
  
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132082946;
  
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2132082947;
  
  public static final int Base_Widget_AppCompat_Light_PopupMenu = 2132082948;
  
  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2132082949;
  
  public static final int Base_Widget_AppCompat_ListMenuView = 2132082950;
  
  public static final int Base_Widget_AppCompat_ListPopupWindow = 2132082951;
  
  public static final int Base_Widget_AppCompat_ListView = 2132082952;
  
  public static final int Base_Widget_AppCompat_ListView_DropDown = 2132082953;
  
  public static final int Base_Widget_AppCompat_ListView_Menu = 2132082954;
  
  public static final int Base_Widget_AppCompat_PopupMenu = 2132082955;
  
  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2132082956;
  
  public static final int Base_Widget_AppCompat_PopupWindow = 2132082957;
  
  public static final int Base_Widget_AppCompat_ProgressBar = 2132082958;
  
  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2132082959;
  
  public static final int Base_Widget_AppCompat_RatingBar = 2132082960;
  
  public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2132082961;
  
  public static final int Base_Widget_AppCompat_RatingBar_Small = 2132082962;
  
  public static final int Base_Widget_AppCompat_SearchView = 2132082963;
  
  public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2132082964;
  
  public static final int Base_Widget_AppCompat_SeekBar = 2132082965;
  
  public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2132082966;
  
  public static final int Base_Widget_AppCompat_Spinner = 2132082967;
  
  public static final int Base_Widget_AppCompat_Spinner_Underlined = 2132082968;
  
  public static final int Base_Widget_AppCompat_TextView = 2132082969;
  
  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2132082970;
  
  public static final int Base_Widget_AppCompat_Toolbar = 2132082971;
  
  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2132082972;
  
  public static final int Base_Widget_Design_TabLayout = 2132082973;
  
  public static final int Base_Widget_Material3_ActionBar_Solid = 2132082974;
  
  public static final int Base_Widget_Material3_ActionMode = 2132082975;
  
  public static final int Base_Widget_Material3_BottomNavigationView = 2132082976;
  
  public static final int Base_Widget_Material3_CardView = 2132082977;
  
  public static final int Base_Widget_Material3_Chip = 2132082978;
  
  public static final int Base_Widget_Material3_CollapsingToolbar = 2132082979;
  
  public static final int Base_Widget_Material3_CompoundButton_CheckBox = 2132082980;
  
  public static final int Base_Widget_Material3_CompoundButton_RadioButton = 2132082981;
  
  public static final int Base_Widget_Material3_CompoundButton_Switch = 2132082982;
  
  public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 2132082983;
  
  public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2132082984;
  
  public static final int Base_Widget_Material3_FloatingActionButton = 2132082985;
  
  public static final int Base_Widget_Material3_FloatingActionButton_Large = 2132082986;
  
  public static final int Base_Widget_Material3_FloatingActionButton_Small = 2132082987;
  
  public static final int Base_Widget_Material3_Light_ActionBar_Solid = 2132082988;
  
  public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2132082989;
  
  public static final int Base_Widget_Material3_Snackbar = 2132082990;
  
  public static final int Base_Widget_Material3_TabLayout = 2132082991;
  
  public static final int Base_Widget_Material3_TabLayout_OnSurface = 2132082992;
  
  public static final int Base_Widget_Material3_TabLayout_Secondary = 2132082993;
  
  public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2132082994;
  
  public static final int Base_Widget_MaterialComponents_CheckedTextView = 2132082995;
  
  public static final int Base_Widget_MaterialComponents_Chip = 2132082996;
  
  public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132082997;
  
  public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2132082998;
  
  public static final int Base_Widget_MaterialComponents_PopupMenu = 2132082999;
  
  public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2132083000;
  
  public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132083001;
  
  public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2132083002;
  
  public static final int Base_Widget_MaterialComponents_Slider = 2132083003;
  
  public static final int Base_Widget_MaterialComponents_Snackbar = 2132083004;
  
  public static final int Base_Widget_MaterialComponents_TextInputEditText = 2132083005;
  
  public static final int Base_Widget_MaterialComponents_TextInputLayout = 2132083006;
  
  public static final int Base_Widget_MaterialComponents_TextView = 2132083007;
  
  /**
   * 2132083008 continues directly from Base_Widget_MaterialComponents_TextView (2132083007). No
   * gap separates the Base_ range from the fields that follow.
   */
  public static final int CardView = 2132083008;
  
  public static final int CardView_Dark = 2132083009;
  
  public static final int CardView_Light = 2132083010;
  
  public static final int Color1SwitchStyle = 2132083011;
  
  public static final int ConfirmEmailTheme = 2132083012;
  
  public static final int CustomDialogTheme = 2132083013;
  
  public static final int CustomTheme = 2132083014;
  
  public static final int Dialog_FullScreen = 2132083015;
  
  public static final int DialogTheme = 2132083016;
  
  public static final int FB_AppTheme = 2132083017;
  
  public static final int FB_FB_Placements_TextAppearance1 = 2132083018;
  
  public static final int FB_FB_Placements_TextAppearance2 = 2132083019;
  
  public static final int FB_FullscreenActionBarStyle = 2132083020;
  
  public static final int FB_FullscreenTheme = 2132083021;
  
  public static final int FB_FullscreenTheme_Content = 2132083022;
  
  public static final int FB_ListView_TextAppearance = 2132083023;
  
  public static final int FB_ListView_TextAppearance_Error = 2132083024;
  
  public static final int FB_ListView_TextAppearance_Footer = 2132083025;
  
  public static final int FB_ListView_TextAppearance_Header = 2132083026;
  
  public static final int FB_ListView_TextAppearance_Message = 2132083027;
  
  public static final int FB_ListView_TextAppearance_Primary = 2132083028;
  
  public static final int FB_ListView_TextAppearance_Warning = 2132083029;
  
  public static final int FB_MediationStatus = 2132083030;
  
  public static final int FB_MediationStatus_TextAppearance = 2132083031;
  
  public static final int FB_MediationStatus_TextAppearance_Display = 2132083032;
  
  public static final int FB_Placements = 2132083033;
  
  public static final int FB_TestSuiteHeader_TextAppearance = 2132083034;
  
  /**
   * Declared right after the plain TestSuiteHeader_ field, and 2132083035 is also one above that
   * field's 2132083034. Here source order and value order agree.
   */
  public static final int FB_TestSuiteHeader2_TextAppearance = 2132083035;
  
  public static final int ImageButton_NoBackground = 2132083036;
  
  public static final int InBrainTheme = 2132083037;
  
  public static final int InneractiveAppTheme_Home = 2132083038;
  
  public static final int LargeIconView = 2132083039;
  
  public static final int LockScreenTheme = 2132083040;
  
  public static final int MainActionBar = 2132083041;
  
  public static final int MainActionBarStyle = 2132083042;
  
  public static final int MainActionBarTab = 2132083043;
  
  public static final int MainTheme = 2132083044;
  
  public static final int MaterialAlertDialog_Material3 = 2132083045;
  
  public static final int MaterialAlertDialog_Material3_Animation = 2132083046;
  
  public static final int MaterialAlertDialog_Material3_Body_Text = 2132083047;
  
  public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2132083048;
  
  public static final int MaterialAlertDialog_Material3_Title_Icon = 2132083049;
  
  public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2132083050;
  
  public static final int MaterialAlertDialog_Material3_Title_Panel = 2132083051;
  
  public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2132083052;
  
  public static final int MaterialAlertDialog_Material3_Title_Text = 2132083053;
  
  public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2132083054;
  
  public static final int MaterialAlertDialog_MaterialComponents = 2132083055;
  
  public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2132083056;
  
  public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2132083057;
  
  public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2132083058;
  
  public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2132083059;
  
  public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2132083060;
  
  public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2132083061;
  
  public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2132083062;
  
  public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2132083063;
  
  public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2132083064;
  
  public static final int NoActionbarTheme = 2132083065;
  
  public static final int Platform_AppCompat = 2132083066;
  
  public static final int Platform_AppCompat_Light = 2132083067;
  
  public static final int Platform_MaterialComponents = 2132083068;
  
  public static final int Platform_MaterialComponents_Dialog = 2132083069;
  
  public static final int Platform_MaterialComponents_Light = 2132083070;
  
  public static final int Platform_MaterialComponents_Light_Dialog = 2132083071;
  
  public static final int Platform_ThemeOverlay_AppCompat = 2132083072;
  
  public static final int Platform_ThemeOverlay_AppCompat_Dark = 2132083073;
  
  public static final int Platform_ThemeOverlay_AppCompat_Light = 2132083074;
  
  public static final int Platform_V21_AppCompat = 2132083075;
  
  public static final int Platform_V21_AppCompat_Light = 2132083076;
  
  public static final int Platform_V25_AppCompat = 2132083077;
  
  public static final int Platform_V25_AppCompat_Light = 2132083078;
  
  public static final int Platform_Widget_AppCompat_Spinner = 2132083079;
  
  /**
   * 2132083080 starts the Preference group. Its Preference_ sub-fields, declared further down,
   * take 2132083081 to 2132083101.
   */
  public static final int Preference = 2132083080;
  
  /**
   * Declared before the Preference_ sub-fields but numbered 2132083102, after their range ends at
   * 2132083101. The following PreferenceFragment and PreferenceThemeOverlay fields continue from
   * 2132083103 to 2132083110.
   */
  public static final int PreferenceCategoryTitleTextStyle = 2132083102;
  
  public static final int PreferenceFragment = 2132083103;
  
  public static final int PreferenceFragment_Material = 2132083104;
  
  public static final int PreferenceFragmentList = 2132083105;
  
  public static final int PreferenceFragmentList_Material = 2132083106;
  
  public static final int PreferenceSummaryTextStyle = 2132083107;
  
  public static final int PreferenceThemeOverlay = 2132083108;
  
  public static final int PreferenceThemeOverlay_v14 = 2132083109;
  
  public static final int PreferenceThemeOverlay_v14_Material = 2132083110;
  
  /**
   * The Preference_ sub-fields start at 2132083081, right after Preference (2132083080), not after
   * PreferenceThemeOverlay_v14_Material (2132083110) above.
   */
  public static final int Preference_Category = 2132083081;
  
  public static final int Preference_Category_Material = 2132083082;
  
  public static final int Preference_CheckBoxPreference = 2132083083;
  
  public static final int Preference_CheckBoxPreference_Material = 2132083084;
  
  public static final int Preference_DialogPreference = 2132083085;
  
  public static final int Preference_DialogPreference_EditTextPreference = 2132083086;
  
  public static final int Preference_DialogPreference_EditTextPreference_Material = 2132083087;
  
  public static final int Preference_DialogPreference_Material = 2132083088;
  
  public static final int Preference_DropDown = 2132083089;
  
  public static final int Preference_DropDown_Material = 2132083090;
  
  public static final int Preference_Information = 2132083091;
  
  public static final int Preference_Information_Material = 2132083092;
  
  public static final int Preference_Material = 2132083093;
  
  public static final int Preference_PreferenceScreen = 2132083094;
  
  public static final int Preference_PreferenceScreen_Material = 2132083095;
  
  public static final int Preference_SeekBarPreference = 2132083096;
  
  public static final int Preference_SeekBarPreference_Material = 2132083097;
  
  public static final int Preference_SwitchPreference = 2132083098;
  
  public static final int Preference_SwitchPreference_Material = 2132083099;
  
  public static final int Preference_SwitchPreferenceCompat = 2132083100;
  
  public static final int Preference_SwitchPreferenceCompat_Material = 2132083101;
  
  /**
   * 2132083111 follows PreferenceThemeOverlay_v14_Material (2132083110), the highest value of the
   * Preference group.
   */
  public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2132083111;
  
  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2132083112;
  
  public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2132083113;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2132083114;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2132083115;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2132083116;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2132083117;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2132083118;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2132083119;
  
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132083120;
  
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132083121;
  
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132083122;
  
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132083123;
  
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132083124;
  
  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132083125;
  
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2132083126;
  
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132083127;
  
  public static final int SearchEditText = 2132083128;
  
  public static final int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 2132083129;
  
  public static final int ShapeAppearance_M3_Comp_FilledButton_Container_Shape = 2132083130;
  
  public static final int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = 2132083131;
  
  public static final int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 2132083132;
  
  public static final int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 2132083133;
  
  public static final int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 2132083134;
  
  public static final int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 2132083135;
  
  public static final int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 2132083136;
  
  public static final int ShapeAppearance_M3_Comp_Switch_Track_Shape = 2132083137;
  
  public static final int ShapeAppearance_M3_Comp_TextButton_Container_Shape = 2132083138;
  
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2132083139;
  
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2132083140;
  
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2132083141;
  
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2132083142;
  
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2132083143;
  
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 2132083144;
  
  public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2132083145;
  
  public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 2132083146;
  
  public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 2132083147;
  
  public static final int ShapeAppearance_Material3_Corner_Full = 2132083148;
  
  public static final int ShapeAppearance_Material3_Corner_Large = 2132083149;
  
  public static final int ShapeAppearance_Material3_Corner_Medium = 2132083150;
  
  public static final int ShapeAppearance_Material3_Corner_None = 2132083151;
  
  public static final int ShapeAppearance_Material3_Corner_Small = 2132083152;
  
  public static final int ShapeAppearance_Material3_LargeComponent = 2132083153;
  
  public static final int ShapeAppearance_Material3_MediumComponent = 2132083154;
  
  public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2132083155;
  
  public static final int ShapeAppearance_Material3_SmallComponent = 2132083156;
  
  public static final int ShapeAppearance_Material3_Tooltip = 2132083157;
  
  public static final int ShapeAppearance_MaterialComponents = 2132083158;
  
  public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2132083159;
  
  public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2132083160;
  
  public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2132083161;
  
  public static final int ShapeAppearance_MaterialComponents_Tooltip = 2132083162;
  
  /**
   * 2132083163 is one past ShapeAppearance_MaterialComponents_Tooltip (2132083162), so the overlay
   * fields continue that run without a gap.
   */
  public static final int ShapeAppearanceOverlay_Material3_Button = 2132083163;
  
  public static final int ShapeAppearanceOverlay_Material3_Chip = 2132083164;
  
  public static final int ShapeAppearanceOverlay_Material3_Corner_Bottom = 2132083165;
  
  public static final int ShapeAppearanceOverlay_Material3_Corner_Left = 2132083166;
  
  public static final int ShapeAppearanceOverlay_Material3_Corner_Right = 2132083167;
  
  public static final int ShapeAppearanceOverlay_Material3_Corner_Top = 2132083168;
  
  public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2132083169;
  
  public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2132083170;
  
  public static final int ShapeAppearanceOverlay_Material3_SearchBar = 2132083171;
  
  public static final int ShapeAppearanceOverlay_Material3_SearchView = 2132083172;
  
  public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2132083173;
  
  public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2132083174;
  
  public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2132083175;
  
  public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2132083176;
  
  public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2132083177;
  
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2132083178;
  
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2132083179;
  
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2132083180;
  
  public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2132083181;
  
  public static final int ShopSearchView = 2132083182;
  
  public static final int SkipAlertDialog = 2132083183;
  
  public static final int SkipButton = 2132083184;
  
  public static final int SkipTextView = 2132083185;
  
  public static final int SmallIconView = 2132083186;
  
  public static final int SwitchStyleGeneral = 2132083187;
  
  public static final int TextAppearance_AppCompat = 2132083188;
  
  public static final int TextAppearance_AppCompat_Body1 = 2132083189;
  
  public static final int TextAppearance_AppCompat_Body2 = 2132083190;
  
  public static final int TextAppearance_AppCompat_Button = 2132083191;
  
  public static final int TextAppearance_AppCompat_Caption = 2132083192;
  
  public static final int TextAppearance_AppCompat_Display1 = 2132083193;
  
  public static final int TextAppearance_AppCompat_Display2 = 2132083194;
  
  public static final int TextAppearance_AppCompat_Display3 = 2132083195;
  
  public static final int TextAppearance_AppCompat_Display4 = 2132083196;
  
  public static final int TextAppearance_AppCompat_Headline = 2132083197;
  
  public static final int TextAppearance_AppCompat_Inverse = 2132083198;
  
  public static final int TextAppearance_AppCompat_Large = 2132083199;
  
  public static final int TextAppearance_AppCompat_Large_Inverse = 2132083200;
  
  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2132083201;
  
  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2132083202;
  
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132083203;
  
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132083204;
  
  public static final int TextAppearance_AppCompat_Medium = 2132083205;
  
  public static final int TextAppearance_AppCompat_Medium_Inverse = 2132083206;
  
  public static final int TextAppearance_AppCompat_Menu = 2132083207;
  
  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2132083208;
  
  public static final int TextAppearance_AppCompat_SearchResult_Title = 2132083209;
  
  public static final int TextAppearance_AppCompat_Small = 2132083210;
  
  public static final int TextAppearance_AppCompat_Small_Inverse = 2132083211;
  
  public static final int TextAppearance_AppCompat_Subhead = 2132083212;
  
  public static final int TextAppearance_AppCompat_Subhead_Inverse = 2132083213;
  
  public static final int TextAppearance_AppCompat_Title = 2132083214;
  
  public static final int TextAppearance_AppCompat_Title_Inverse = 2132083215;
  
  public static final int TextAppearance_AppCompat_Tooltip = 2132083216;
  
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132083217;
  
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132083218;
  
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132083219;
  
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2132083220;
  
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132083221;
  
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132083222;
  
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2132083223;
  
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2132083224;
  
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2132083225;
  
  public static final int TextAppearance_AppCompat_Widget_Button = 2132083226;
  
  public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132083227;
  
  public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2132083228;
  
  public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2132083229;
  
  public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2132083230;
  
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132083231;
  
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132083232;
  
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132083233;
  
  public static final int TextAppearance_AppCompat_Widget_Switch = 2132083234;
  
  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132083235;
  
  public static final int TextAppearance_Compat_Notification = 2132083236;
  
  public static final int TextAppearance_Compat_Notification_Info = 2132083237;
  
  public static final int TextAppearance_Compat_Notification_Info_Media = 2132083238;
  
  public static final int TextAppearance_Compat_Notification_Line2 = 2132083239;
  
  public static final int TextAppearance_Compat_Notification_Line2_Media = 2132083240;
  
  public static final int TextAppearance_Compat_Notification_Media = 2132083241;
  
  public static final int TextAppearance_Compat_Notification_Time = 2132083242;
  
  public static final int TextAppearance_Compat_Notification_Time_Media = 2132083243;
  
  public static final int TextAppearance_Compat_Notification_Title = 2132083244;
  
  public static final int TextAppearance_Compat_Notification_Title_Media = 2132083245;
  
  public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2132083246;
  
  public static final int TextAppearance_Design_Counter = 2132083247;
  
  public static final int TextAppearance_Design_Counter_Overflow = 2132083248;
  
  public static final int TextAppearance_Design_Error = 2132083249;
  
  public static final int TextAppearance_Design_HelperText = 2132083250;
  
  public static final int TextAppearance_Design_Hint = 2132083251;
  
  public static final int TextAppearance_Design_Placeholder = 2132083252;
  
  public static final int TextAppearance_Design_Prefix = 2132083253;
  
  public static final int TextAppearance_Design_Snackbar_Message = 2132083254;
  
  public static final int TextAppearance_Design_Suffix = 2132083255;
  
  public static final int TextAppearance_Design_Tab = 2132083256;
  
  public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 2132083257;
  
  public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 2132083258;
  
  public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 2132083259;
  
  public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 2132083260;
  
  public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 2132083261;
  
  public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 2132083262;
  
  public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 2132083263;
  
  public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 2132083264;
  
  public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 2132083265;
  
  public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 2132083266;
  
  public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 2132083267;
  
  public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 2132083268;
  
  public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 2132083269;
  
  public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 2132083270;
  
  public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 2132083271;
  
  public static final int TextAppearance_Material3_ActionBar_Subtitle = 2132083272;
  
  public static final int TextAppearance_Material3_ActionBar_Title = 2132083273;
  
  public static final int TextAppearance_Material3_BodyLarge = 2132083274;
  
  public static final int TextAppearance_Material3_BodyMedium = 2132083275;
  
  public static final int TextAppearance_Material3_BodySmall = 2132083276;
  
  public static final int TextAppearance_Material3_DisplayLarge = 2132083277;
  
  public static final int TextAppearance_Material3_DisplayMedium = 2132083278;
  
  public static final int TextAppearance_Material3_DisplaySmall = 2132083279;
  
  public static final int TextAppearance_Material3_HeadlineLarge = 2132083280;
  
  public static final int TextAppearance_Material3_HeadlineMedium = 2132083281;
  
  public static final int TextAppearance_Material3_HeadlineSmall = 2132083282;
  
  public static final int TextAppearance_Material3_LabelLarge = 2132083283;
  
  public static final int TextAppearance_Material3_LabelMedium = 2132083284;
  
  public static final int TextAppearance_Material3_LabelSmall = 2132083285;
  
  public static final int TextAppearance_Material3_MaterialTimePicker_Title = 2132083286;
  
  public static final int TextAppearance_Material3_SearchBar = 2132083287;
  
  public static final int TextAppearance_Material3_SearchView = 2132083288;
  
  public static final int TextAppearance_Material3_SearchView_Prefix = 2132083289;
  
  public static final int TextAppearance_Material3_TitleLarge = 2132083290;
  
  public static final int TextAppearance_Material3_TitleMedium = 2132083291;
  
  public static final int TextAppearance_Material3_TitleSmall = 2132083292;
  
  public static final int TextAppearance_MaterialComponents_Badge = 2132083293;
  
  public static final int TextAppearance_MaterialComponents_Body1 = 2132083294;
  
  public static final int TextAppearance_MaterialComponents_Body2 = 2132083295;
  
  public static final int TextAppearance_MaterialComponents_Button = 2132083296;
  
  public static final int TextAppearance_MaterialComponents_Caption = 2132083297;
  
  public static final int TextAppearance_MaterialComponents_Chip = 2132083298;
  
  public static final int TextAppearance_MaterialComponents_Headline1 = 2132083299;
  
  public static final int TextAppearance_MaterialComponents_Headline2 = 2132083300;
  
  public static final int TextAppearance_MaterialComponents_Headline3 = 2132083301;
  
  public static final int TextAppearance_MaterialComponents_Headline4 = 2132083302;
  
  public static final int TextAppearance_MaterialComponents_Headline5 = 2132083303;
  
  public static final int TextAppearance_MaterialComponents_Headline6 = 2132083304;
  
  public static final int TextAppearance_MaterialComponents_Overline = 2132083305;
  
  public static final int TextAppearance_MaterialComponents_Subtitle1 = 2132083306;
  
  public static final int TextAppearance_MaterialComponents_Subtitle2 = 2132083307;
  
  public static final int TextAppearance_MaterialComponents_TimePicker_Title = 2132083308;
  
  public static final int TextAppearance_MaterialComponents_Tooltip = 2132083309;
  
  public static final int TextAppearance_TabPageIndicator = 2132083310;
  
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132083311;
  
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132083312;
  
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2132083313;
  
  /**
   * The top-level Theme_ fields start here at 2132083314, one past
   * TextAppearance_Widget_AppCompat_Toolbar_Title (2132083313).
   */
  public static final int Theme_AppCompat = 2132083314;
  
  public static final int Theme_AppCompat_CompactMenu = 2132083315;
  
  public static final int Theme_AppCompat_DayNight = 2132083316;
  
  public static final int Theme_AppCompat_DayNight_DarkActionBar = 2132083317;
  
  public static final int Theme_AppCompat_DayNight_Dialog = 2132083318;
  
  /**
   * 2132083321 follows DayNight_Dialog_MinWidth (2132083320) in value, though it is declared ahead
   * of DayNight_Dialog_Alert (2132083319).
   */
  public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2132083321;
  
  public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2132083319;
  
  public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132083320;
  
  public static final int Theme_AppCompat_DayNight_NoActionBar = 2132083322;
  
  public static final int Theme_AppCompat_Dialog = 2132083323;
  
  /**
   * 2132083326 comes after Dialog_MinWidth (2132083325) numerically but is declared before
   * Dialog_Alert (2132083324).
   */
  public static final int Theme_AppCompat_DialogWhenLarge = 2132083326;
  
  public static final int Theme_AppCompat_Dialog_Alert = 2132083324;
  
  public static final int Theme_AppCompat_Dialog_MinWidth = 2132083325;
  
  public static final int Theme_AppCompat_Empty = 2132083327;
  
  public static final int Theme_AppCompat_Light = 2132083328;
  
  public static final int Theme_AppCompat_Light_DarkActionBar = 2132083329;
  
  public static final int Theme_AppCompat_Light_Dialog = 2132083330;
  
  /**
   * 2132083333 follows Light_Dialog_MinWidth (2132083332) in value while being declared before
   * Light_Dialog_Alert (2132083331).
   */
  public static final int Theme_AppCompat_Light_DialogWhenLarge = 2132083333;
  
  public static final int Theme_AppCompat_Light_Dialog_Alert = 2132083331;
  
  public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2132083332;
  
  public static final int Theme_AppCompat_Light_NoActionBar = 2132083334;
  
  public static final int Theme_AppCompat_NoActionBar = 2132083335;
  
  public static final int Theme_Design = 2132083336;
  
  public static final int Theme_Design_BottomSheetDialog = 2132083337;
  
  public static final int Theme_Design_Light = 2132083338;
  
  public static final int Theme_Design_Light_BottomSheetDialog = 2132083339;
  
  public static final int Theme_Design_Light_NoActionBar = 2132083340;
  
  public static final int Theme_Design_NoActionBar = 2132083341;
  
  public static final int Theme_Material3_Dark = 2132083342;
  
  public static final int Theme_Material3_Dark_BottomSheetDialog = 2132083343;
  
  public static final int Theme_Material3_Dark_Dialog = 2132083344;
  
  /**
   * 2132083347 lies after Dark_Dialog_MinWidth (2132083346) numerically, though it is declared
   * ahead of Dark_Dialog_Alert (2132083345).
   */
  public static final int Theme_Material3_Dark_DialogWhenLarge = 2132083347;
  
  public static final int Theme_Material3_Dark_Dialog_Alert = 2132083345;
  
  public static final int Theme_Material3_Dark_Dialog_MinWidth = 2132083346;
  
  public static final int Theme_Material3_Dark_NoActionBar = 2132083348;
  
  public static final int Theme_Material3_Dark_SideSheetDialog = 2132083349;
  
  public static final int Theme_Material3_DayNight = 2132083350;
  
  public static final int Theme_Material3_DayNight_BottomSheetDialog = 2132083351;
  
  public static final int Theme_Material3_DayNight_Dialog = 2132083352;
  
  public static final int Theme_Material3_DayNight_DialogWhenLarge = 2132083355;
  
  public static final int Theme_Material3_DayNight_Dialog_Alert = 2132083353;
  
  public static final int Theme_Material3_DayNight_Dialog_MinWidth = 2132083354;
  
  public static final int Theme_Material3_DayNight_NoActionBar = 2132083356;
  
  public static final int Theme_Material3_DayNight_SideSheetDialog = 2132083357;
  
  public static final int Theme_Material3_DynamicColors_Dark = 2132083358;
  
  public static final int Theme_Material3_DynamicColors_DayNight = 2132083359;
  
  public static final int Theme_Material3_DynamicColors_Light = 2132083360;
  
  public static final int Theme_Material3_Light = 2132083361;
  
  public static final int Theme_Material3_Light_BottomSheetDialog = 2132083362;
  
  public static final int Theme_Material3_Light_Dialog = 2132083363;
  
  public static final int Theme_Material3_Light_DialogWhenLarge = 2132083366;
  
  public static final int Theme_Material3_Light_Dialog_Alert = 2132083364;
  
  public static final int Theme_Material3_Light_Dialog_MinWidth = 2132083365;
  
  public static final int Theme_Material3_Light_NoActionBar = 2132083367;
  
  public static final int Theme_Material3_Light_SideSheetDialog = 2132083368;
  
  public static final int Theme_MaterialComponents = 2132083369;
  
  public static final int Theme_MaterialComponents_BottomSheetDialog = 2132083370;
  
  public static final int Theme_MaterialComponents_Bridge = 2132083371;
  
  public static final int Theme_MaterialComponents_CompactMenu = 2132083372;
  
  public static final int Theme_MaterialComponents_DayNight = 2132083373;
  
  public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2132083374;
  
  public static final int Theme_MaterialComponents_DayNight_Bridge = 2132083375;
  
  public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2132083376;
  
  public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2132083377;
  
  public static final int Theme_MaterialComponents_DayNight_Dialog = 2132083378;
  
  /**
   * 2132083386 follows DayNight_Dialog_MinWidth_Bridge (2132083385). It is declared before the
   * whole DayNight_Dialog_ run, 2132083379 to 2132083385.
   */
  public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2132083386;
  
  public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2132083379;
  
  public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2132083380;
  
  public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2132083381;
  
  public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2132083382;
  
  public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2132083383;
  
  public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2132083384;
  
  public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2132083385;
  
  public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2132083387;
  
  public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2132083388;
  
  public static final int Theme_MaterialComponents_Dialog = 2132083389;
  
  /**
   * 2132083397 comes after Dialog_MinWidth_Bridge (2132083396) in value but is declared ahead of
   * the Dialog_ run, 2132083390 to 2132083396.
   */
  public static final int Theme_MaterialComponents_DialogWhenLarge = 2132083397;
  
  public static final int Theme_MaterialComponents_Dialog_Alert = 2132083390;
  
  public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2132083391;
  
  public static final int Theme_MaterialComponents_Dialog_Bridge = 2132083392;
  
  public static final int Theme_MaterialComponents_Dialog_FixedSize = 2132083393;
  
  public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2132083394;
  
  public static final int Theme_MaterialComponents_Dialog_MinWidth = 2132083395;
  
  public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2132083396;
  
  public static final int Theme_MaterialComponents_Light = 2132083398;
  
  public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2132083399;
  
  public static final int Theme_MaterialComponents_Light_Bridge = 2132083400;
  
  public static final int Theme_MaterialComponents_Light_DarkActionBar = 2132083401;
  
  public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132083402;
  
  public static final int Theme_MaterialComponents_Light_Dialog = 2132083403;
  
  /**
   * 2132083411 follows Light_Dialog_MinWidth_Bridge (2132083410) numerically, though it is
   * declared before Light_Dialog_Alert (2132083404).
   */
  public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2132083411;
  
  public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2132083404;
  
  public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2132083405;
  
  public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2132083406;
  
  public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2132083407;
  
  public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2132083408;
  
  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2132083409;
  
  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2132083410;
  
  public static final int Theme_MaterialComponents_Light_NoActionBar = 2132083412;
  
  public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2132083413;
  
  public static final int Theme_MaterialComponents_NoActionBar = 2132083414;
  
  public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2132083415;
  
  public static final int Theme_PageIndicatorDefaults = 2132083416;
  
  public static final int Theme_Screenshot_Transparent = 2132083417;
  
  public static final int Theme_Transparent = 2132083418;
  
  /**
   * 2132083419 is one past Theme_Transparent (2132083418), so these fields continue after the
   * Theme_ range.
   */
  public static final int ThemeDialogFullScreen = 2132083419;
  
  public static final int ThemeNoActionBarNoBackground = 2132083420;
  
  public static final int ThemeNoActionBarNoBackgroundEditMyProfile2 = 2132083421;
  
  /**
   * 2132083422 starts the ThemeOverlay_ block. It runs to
   * ThemeOverlay_MaterialComponents_Toolbar_Surface at 2132083532.
   */
  public static final int ThemeOverlay_AppCompat = 2132083422;
  
  public static final int ThemeOverlay_AppCompat_ActionBar = 2132083423;
  
  public static final int ThemeOverlay_AppCompat_Dark = 2132083424;
  
  public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2132083425;
  
  public static final int ThemeOverlay_AppCompat_DayNight = 2132083426;
  
  public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2132083427;
  
  public static final int ThemeOverlay_AppCompat_Dialog = 2132083428;
  
  public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2132083429;
  
  public static final int ThemeOverlay_AppCompat_Light = 2132083430;
  
  public static final int ThemeOverlay_Design_TextInputEditText = 2132083431;
  
  public static final int ThemeOverlay_Material3 = 2132083432;
  
  public static final int ThemeOverlay_Material3_ActionBar = 2132083433;
  
  public static final int ThemeOverlay_Material3_AutoCompleteTextView = 2132083434;
  
  public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 2132083435;
  
  public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 2132083436;
  
  public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2132083437;
  
  public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132083438;
  
  public static final int ThemeOverlay_Material3_BottomAppBar = 2132083439;
  
  public static final int ThemeOverlay_Material3_BottomAppBar_Legacy = 2132083440;
  
  public static final int ThemeOverlay_Material3_BottomSheetDialog = 2132083441;
  
  public static final int ThemeOverlay_Material3_Button = 2132083442;
  
  public static final int ThemeOverlay_Material3_Button_ElevatedButton = 2132083443;
  
  public static final int ThemeOverlay_Material3_Button_IconButton = 2132083444;
  
  public static final int ThemeOverlay_Material3_Button_IconButton_Filled = 2132083445;
  
  public static final int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 2132083446;
  
  public static final int ThemeOverlay_Material3_Button_TextButton = 2132083447;
  
  public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 2132083448;
  
  public static final int ThemeOverlay_Material3_Button_TonalButton = 2132083449;
  
  public static final int ThemeOverlay_Material3_Chip = 2132083450;
  
  public static final int ThemeOverlay_Material3_Chip_Assist = 2132083451;
  
  public static final int ThemeOverlay_Material3_Dark = 2132083452;
  
  public static final int ThemeOverlay_Material3_Dark_ActionBar = 2132083453;
  
  public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 2132083454;
  
  public static final int ThemeOverlay_Material3_DayNight_SideSheetDialog = 2132083455;
  
  public static final int ThemeOverlay_Material3_Dialog = 2132083456;
  
  public static final int ThemeOverlay_Material3_Dialog_Alert = 2132083457;
  
  public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 2132083458;
  
  public static final int ThemeOverlay_Material3_DynamicColors_Dark = 2132083459;
  
  public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 2132083460;
  
  public static final int ThemeOverlay_Material3_DynamicColors_Light = 2132083461;
  
  public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 2132083462;
  
  public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 2132083463;
  
  public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 2132083464;
  
  public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 2132083465;
  
  public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 2132083466;
  
  public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 2132083467;
  
  public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 2132083468;
  
  public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 2132083469;
  
  public static final int ThemeOverlay_Material3_HarmonizedColors = 2132083470;
  
  public static final int ThemeOverlay_Material3_HarmonizedColors_Empty = 2132083471;
  
  public static final int ThemeOverlay_Material3_Light = 2132083472;
  
  public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 2132083473;
  
  public static final int ThemeOverlay_Material3_MaterialAlertDialog = 2132083474;
  
  public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 2132083475;
  
  public static final int ThemeOverlay_Material3_MaterialCalendar = 2132083476;
  
  public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 2132083477;
  
  public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 2132083478;
  
  public static final int ThemeOverlay_Material3_MaterialTimePicker = 2132083479;
  
  public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 2132083480;
  
  public static final int ThemeOverlay_Material3_NavigationView = 2132083481;
  
  public static final int ThemeOverlay_Material3_PersonalizedColors = 2132083482;
  
  public static final int ThemeOverlay_Material3_Search = 2132083483;
  
  public static final int ThemeOverlay_Material3_SideSheetDialog = 2132083484;
  
  public static final int ThemeOverlay_Material3_Snackbar = 2132083485;
  
  public static final int ThemeOverlay_Material3_TextInputEditText = 2132083486;
  
  public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 2132083487;
  
  public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 2132083488;
  
  public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 2132083489;
  
  public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 2132083490;
  
  public static final int ThemeOverlay_Material3_Toolbar_Surface = 2132083491;
  
  public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 2132083492;
  
  public static final int ThemeOverlay_MaterialComponents = 2132083493;
  
  public static final int ThemeOverlay_MaterialComponents_ActionBar = 2132083494;
  
  public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2132083495;
  
  public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2132083496;
  
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2132083497;
  
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2132083498;
  
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132083499;
  
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132083500;
  
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132083501;
  
  public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2132083502;
  
  public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2132083503;
  
  public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132083504;
  
  public static final int ThemeOverlay_MaterialComponents_Dark = 2132083505;
  
  public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2132083506;
  
  public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2132083507;
  
  public static final int ThemeOverlay_MaterialComponents_Dialog = 2132083508;
  
  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2132083509;
  
  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132083510;
  
  public static final int ThemeOverlay_MaterialComponents_Light = 2132083511;
  
  public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132083512;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132083513;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2132083514;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2132083515;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2132083516;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2132083517;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2132083518;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2132083519;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 2132083520;
  
  public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2132083521;
  
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2132083522;
  
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2132083523;
  
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132083524;
  
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2132083525;
  
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132083526;
  
  public static final int ThemeOverlay_MaterialComponents_TimePicker = 2132083527;
  
  public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 2132083528;
  
  public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2132083529;
  
  public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2132083530;
  
  public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2132083531;
  
  public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2132083532;
  
  public static final int TooltipDialog = 2132083533;
  
  public static final int TooltipDialogAnimation = 2132083534;
  
  public static final int TournamentTestThemeNoActionBarNoBackground = 2132083535;
  
  public static final int TransparentNoActionbarTheme = 2132083536;
  
  public static final int TutorialScreenTheme = 2132083537;
  
  public static final int TweakedItemsScrollIndexer = 2132083538;
  
  public static final int Widget = 2132083539;
  
  public static final int Widget_AppCompat_ActionBar = 2132083540;
  
  public static final int Widget_AppCompat_ActionBar_Solid = 2132083541;
  
  public static final int Widget_AppCompat_ActionBar_TabBar = 2132083542;
  
  public static final int Widget_AppCompat_ActionBar_TabText = 2132083543;
  
  public static final int Widget_AppCompat_ActionBar_TabView = 2132083544;
  
  public static final int Widget_AppCompat_ActionButton = 2132083545;
  
  public static final int Widget_AppCompat_ActionButton_CloseMode = 2132083546;
  
  public static final int Widget_AppCompat_ActionButton_Overflow = 2132083547;
  
  public static final int Widget_AppCompat_ActionMode = 2132083548;
  
  public static final int Widget_AppCompat_ActivityChooserView = 2132083549;
  
  public static final int Widget_AppCompat_AutoCompleteTextView = 2132083550;
  
  public static final int Widget_AppCompat_Button = 2132083551;
  
  /**
   * As in the Base_ group above, ButtonBar (2132083557) and ButtonBar_AlertDialog (2132083558) are
   * numbered after Button_Small (2132083556) but declared before the Button_ fields.
   */
  public static final int Widget_AppCompat_ButtonBar = 2132083557;
  
  public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2132083558;
  
  public static final int Widget_AppCompat_Button_Borderless = 2132083552;
  
  public static final int Widget_AppCompat_Button_Borderless_Colored = 2132083553;
  
  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132083554;
  
  public static final int Widget_AppCompat_Button_Colored = 2132083555;
  
  public static final int Widget_AppCompat_Button_Small = 2132083556;
  
  /**
   * 2132083559 resumes right after ButtonBar_AlertDialog (2132083558), not after Button_Small
   * (2132083556) declared just above.
   */
  public static final int Widget_AppCompat_CompoundButton_CheckBox = 2132083559;
  
  public static final int Widget_AppCompat_CompoundButton_RadioButton = 2132083560;
  
  public static final int Widget_AppCompat_CompoundButton_Switch = 2132083561;
  
  public static final int Widget_AppCompat_DrawerArrowToggle = 2132083562;
  
  public static final int Widget_AppCompat_DropDownItem_Spinner = 2132083563;
  
  public static final int Widget_AppCompat_EditText = 2132083564;
  
  public static final int Widget_AppCompat_ImageButton = 2132083565;
  
  public static final int Widget_AppCompat_Light_ActionBar = 2132083566;
  
  public static final int Widget_AppCompat_Light_ActionBar_Solid = 2132083567;
  
  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2132083568;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2132083569;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2132083570;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabText = 2132083571;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132083572;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabView = 2132083573;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2132083574;
  
  public static final int Widget_AppCompat_Light_ActionButton = 2132083575;
  
  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2132083576;
  
  public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2132083577;
  
  public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2132083578;
  
  public static final int Widget_AppCompat_Light_ActivityChooserView = 2132083579;
  
  public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2132083580;
  
  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2132083581;
  
  public static final int Widget_AppCompat_Light_ListPopupWindow = 2132083582;
  
  public static final int Widget_AppCompat_Light_ListView_DropDown = 2132083583;
  
  public static final int Widget_AppCompat_Light_PopupMenu = 2132083584;
  
  public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2132083585;
  
  public static final int Widget_AppCompat_Light_SearchView = 2132083586;
  
  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2132083587;
  
  public static final int Widget_AppCompat_ListMenuView = 2132083588;
  
  public static final int Widget_AppCompat_ListPopupWindow = 2132083589;
  
  public static final int Widget_AppCompat_ListView = 2132083590;
  
  public static final int Widget_AppCompat_ListView_DropDown = 2132083591;
  
  public static final int Widget_AppCompat_ListView_Menu = 2132083592;
  
  public static final int Widget_AppCompat_PopupMenu = 2132083593;
  
  public static final int Widget_AppCompat_PopupMenu_Overflow = 2132083594;
  
  public static final int Widget_AppCompat_PopupWindow = 2132083595;
  
  public static final int Widget_AppCompat_ProgressBar = 2132083596;
  
  public static final int Widget_AppCompat_ProgressBar_Horizontal = 2132083597;
  
  public static final int Widget_AppCompat_RatingBar = 2132083598;
  
  public static final int Widget_AppCompat_RatingBar_Indicator = 2132083599;
  
  public static final int Widget_AppCompat_RatingBar_Small = 2132083600;
  
  public static final int Widget_AppCompat_SearchView = 2132083601;
  
  public static final int Widget_AppCompat_SearchView_ActionBar = 2132083602;
  
  public static final int Widget_AppCompat_SeekBar = 2132083603;
  
  public static final int Widget_AppCompat_SeekBar_Discrete = 2132083604;
  
  public static final int Widget_AppCompat_Spinner = 2132083605;
  
  public static final int Widget_AppCompat_Spinner_DropDown = 2132083606;
  
  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2132083607;
  
  public static final int Widget_AppCompat_Spinner_Underlined = 2132083608;
  
  public static final int Widget_AppCompat_TextView = 2132083609;
  
  public static final int Widget_AppCompat_TextView_SpinnerItem = 2132083610;
  
  public static final int Widget_AppCompat_Toolbar = 2132083611;
  
  public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2132083612;
  
  public static final int Widget_Compat_NotificationActionContainer = 2132083613;
  
  public static final int Widget_Compat_NotificationActionText = 2132083614;
  
  public static final int Widget_Design_AppBarLayout = 2132083615;
  
  public static final int Widget_Design_BottomNavigationView = 2132083616;
  
  public static final int Widget_Design_BottomSheet_Modal = 2132083617;
  
  public static final int Widget_Design_CollapsingToolbar = 2132083618;
  
  public static final int Widget_Design_FloatingActionButton = 2132083619;
  
  public static final int Widget_Design_NavigationView = 2132083620;
  
  public static final int Widget_Design_ScrimInsetsFrameLayout = 2132083621;
  
  public static final int Widget_Design_Snackbar = 2132083622;
  
  public static final int Widget_Design_TabLayout = 2132083623;
  
  public static final int Widget_Design_TextInputEditText = 2132083624;
  
  public static final int Widget_Design_TextInputLayout = 2132083625;
  
  public static final int Widget_IconPageIndicator = 2132083626;
  
  public static final int Widget_Material3_ActionBar_Solid = 2132083627;
  
  public static final int Widget_Material3_ActionMode = 2132083628;
  
  public static final int Widget_Material3_AppBarLayout = 2132083629;
  
  public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 2132083630;
  
  public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2132083631;
  
  public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2132083632;
  
  public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132083633;
  
  public static final int Widget_Material3_Badge = 2132083634;
  
  public static final int Widget_Material3_BottomAppBar = 2132083635;
  
  public static final int Widget_Material3_BottomAppBar_Button_Navigation = 2132083636;
  
  public static final int Widget_Material3_BottomAppBar_Legacy = 2132083637;
  
  public static final int Widget_Material3_BottomNavigationView = 2132083638;
  
  public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 2132083639;
  
  public static final int Widget_Material3_BottomSheet = 2132083640;
  
  public static final int Widget_Material3_BottomSheet_DragHandle = 2132083641;
  
  public static final int Widget_Material3_BottomSheet_Modal = 2132083642;
  
  public static final int Widget_Material3_Button = 2132083643;
  
  public static final int Widget_Material3_Button_ElevatedButton = 2132083644;
  
  public static final int Widget_Material3_Button_ElevatedButton_Icon = 2132083645;
  
  public static final int Widget_Material3_Button_Icon = 2132083646;
  
  public static final int Widget_Material3_Button_IconButton = 2132083647;
  
  public static final int Widget_Material3_Button_IconButton_Filled = 2132083648;
  
  public static final int Widget_Material3_Button_IconButton_Filled_Tonal = 2132083649;
  
  public static final int Widget_Material3_Button_IconButton_Outlined = 2132083650;
  
  public static final int Widget_Material3_Button_OutlinedButton = 2132083651;
  
  public static final int Widget_Material3_Button_OutlinedButton_Icon = 2132083652;
  
  public static final int Widget_Material3_Button_TextButton = 2132083653;
  
  public static final int Widget_Material3_Button_TextButton_Dialog = 2132083654;
  
  public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 2132083655;
  
  public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 2132083656;
  
  public static final int Widget_Material3_Button_TextButton_Icon = 2132083657;
  
  public static final int Widget_Material3_Button_TextButton_Snackbar = 2132083658;
  
  public static final int Widget_Material3_Button_TonalButton = 2132083659;
  
  public static final int Widget_Material3_Button_TonalButton_Icon = 2132083660;
  
  public static final int Widget_Material3_Button_UnelevatedButton = 2132083661;
  
  public static final int Widget_Material3_CardView_Elevated = 2132083662;
  
  public static final int Widget_Material3_CardView_Filled = 2132083663;
  
  public static final int Widget_Material3_CardView_Outlined = 2132083664;
  
  public static final int Widget_Material3_CheckedTextView = 2132083665;
  
  public static final int Widget_Material3_Chip_Assist = 2132083666;
  
  public static final int Widget_Material3_Chip_Assist_Elevated = 2132083667;
  
  public static final int Widget_Material3_Chip_Filter = 2132083668;
  
  public static final int Widget_Material3_Chip_Filter_Elevated = 2132083669;
  
  public static final int Widget_Material3_Chip_Input = 2132083670;
  
  public static final int Widget_Material3_Chip_Input_Elevated = 2132083671;
  
  public static final int Widget_Material3_Chip_Input_Icon = 2132083672;
  
  public static final int Widget_Material3_Chip_Input_Icon_Elevated = 2132083673;
  
  public static final int Widget_Material3_Chip_Suggestion = 2132083674;
  
  public static final int Widget_Material3_Chip_Suggestion_Elevated = 2132083675;
  
  public static final int Widget_Material3_ChipGroup = 2132083676;
  
  public static final int Widget_Material3_CircularProgressIndicator = 2132083677;
  
  public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2132083678;
  
  public static final int Widget_Material3_CircularProgressIndicator_Medium = 2132083679;
  
  public static final int Widget_Material3_CircularProgressIndicator_Small = 2132083680;
  
  public static final int Widget_Material3_CollapsingToolbar = 2132083681;
  
  public static final int Widget_Material3_CollapsingToolbar_Large = 2132083682;
  
  public static final int Widget_Material3_CollapsingToolbar_Medium = 2132083683;
  
  public static final int Widget_Material3_CompoundButton_CheckBox = 2132083684;
  
  public static final int Widget_Material3_CompoundButton_MaterialSwitch = 2132083685;
  
  public static final int Widget_Material3_CompoundButton_RadioButton = 2132083686;
  
  public static final int Widget_Material3_CompoundButton_Switch = 2132083687;
  
  public static final int Widget_Material3_DrawerLayout = 2132083688;
  
  public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2132083689;
  
  public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2132083690;
  
  public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2132083691;
  
  public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2132083692;
  
  public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 2132083693;
  
  public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2132083694;
  
  public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 2132083695;
  
  public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2132083696;
  
  public static final int Widget_Material3_FloatingActionButton_Large_Primary = 2132083697;
  
  public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 2132083698;
  
  public static final int Widget_Material3_FloatingActionButton_Large_Surface = 2132083699;
  
  public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 2132083700;
  
  public static final int Widget_Material3_FloatingActionButton_Primary = 2132083701;
  
  public static final int Widget_Material3_FloatingActionButton_Secondary = 2132083702;
  
  public static final int Widget_Material3_FloatingActionButton_Small_Primary = 2132083703;
  
  public static final int Widget_Material3_FloatingActionButton_Small_Secondary = 2132083704;
  
  public static final int Widget_Material3_FloatingActionButton_Small_Surface = 2132083705;
  
  public static final int Widget_Material3_FloatingActionButton_Small_Tertiary = 2132083706;
  
  public static final int Widget_Material3_FloatingActionButton_Surface = 2132083707;
  
  public static final int Widget_Material3_FloatingActionButton_Tertiary = 2132083708;
  
  public static final int Widget_Material3_Light_ActionBar_Solid = 2132083709;
  
  public static final int Widget_Material3_LinearProgressIndicator = 2132083710;
  
  public static final int Widget_Material3_MaterialButtonToggleGroup = 2132083711;
  
  public static final int Widget_Material3_MaterialCalendar = 2132083712;
  
  public static final int Widget_Material3_MaterialCalendar_Day = 2132083713;
  
  public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 2132083714;
  
  public static final int Widget_Material3_MaterialCalendar_Day_Selected = 2132083715;
  
  public static final int Widget_Material3_MaterialCalendar_Day_Today = 2132083716;
  
  public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2132083717;
  
  public static final int Widget_Material3_MaterialCalendar_DayTextView = 2132083718;
  
  public static final int Widget_Material3_MaterialCalendar_Fullscreen = 2132083719;
  
  public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2132083720;
  
  public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 2132083721;
  
  public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 2132083722;
  
  public static final int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 2132083723;
  
  public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 2132083724;
  
  public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2132083725;
  
  public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 2132083726;
  
  public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2132083727;
  
  public static final int Widget_Material3_MaterialCalendar_Item = 2132083728;
  
  public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2132083729;
  
  public static final int Widget_Material3_MaterialCalendar_MonthTextView = 2132083730;
  
  public static final int Widget_Material3_MaterialCalendar_Year = 2132083731;
  
  public static final int Widget_Material3_MaterialCalendar_Year_Selected = 2132083732;
  
  public static final int Widget_Material3_MaterialCalendar_Year_Today = 2132083733;
  
  public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 2132083734;
  
  public static final int Widget_Material3_MaterialDivider = 2132083735;
  
  public static final int Widget_Material3_MaterialDivider_Heavy = 2132083736;
  
  public static final int Widget_Material3_MaterialTimePicker = 2132083737;
  
  public static final int Widget_Material3_MaterialTimePicker_Button = 2132083738;
  
  public static final int Widget_Material3_MaterialTimePicker_Clock = 2132083739;
  
  public static final int Widget_Material3_MaterialTimePicker_Display = 2132083740;
  
  public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 2132083741;
  
  public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 2132083742;
  
  public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2132083743;
  
  public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2132083744;
  
  public static final int Widget_Material3_MaterialTimePicker_ImageButton = 2132083745;
  
  public static final int Widget_Material3_NavigationRailView = 2132083746;
  
  public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 2132083747;
  
  public static final int Widget_Material3_NavigationView = 2132083748;
  
  public static final int Widget_Material3_PopupMenu = 2132083749;
  
  public static final int Widget_Material3_PopupMenu_ContextMenu = 2132083750;
  
  public static final int Widget_Material3_PopupMenu_ListPopupWindow = 2132083751;
  
  public static final int Widget_Material3_PopupMenu_Overflow = 2132083752;
  
  public static final int Widget_Material3_Search_ActionButton_Overflow = 2132083753;
  
  public static final int Widget_Material3_Search_Toolbar_Button_Navigation = 2132083754;
  
  public static final int Widget_Material3_SearchBar = 2132083755;
  
  public static final int Widget_Material3_SearchBar_Outlined = 2132083756;
  
  public static final int Widget_Material3_SearchView = 2132083757;
  
  public static final int Widget_Material3_SearchView_Prefix = 2132083758;
  
  public static final int Widget_Material3_SearchView_Toolbar = 2132083759;
  
  public static final int Widget_Material3_SideSheet = 2132083760;
  
  public static final int Widget_Material3_SideSheet_Modal = 2132083761;
  
  public static final int Widget_Material3_Slider = 2132083762;
  
  public static final int Widget_Material3_Slider_Label = 2132083763;
  
  public static final int Widget_Material3_Snackbar = 2132083764;
  
  public static final int Widget_Material3_Snackbar_FullWidth = 2132083765;
  
  public static final int Widget_Material3_Snackbar_TextView = 2132083766;
  
  public static final int Widget_Material3_TabLayout = 2132083767;
  
  public static final int Widget_Material3_TabLayout_OnSurface = 2132083768;
  
  public static final int Widget_Material3_TabLayout_Secondary = 2132083769;
  
  public static final int Widget_Material3_TextInputEditText_FilledBox = 2132083770;
  
  public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 2132083771;
  
  public static final int Widget_Material3_TextInputEditText_OutlinedBox = 2132083772;
  
  public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2132083773;
  
  public static final int Widget_Material3_TextInputLayout_FilledBox = 2132083774;
  
  public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 2132083775;
  
  public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132083776;
  
  public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132083777;
  
  public static final int Widget_Material3_TextInputLayout_OutlinedBox = 2132083778;
  
  public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2132083779;
  
  public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132083780;
  
  public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132083781;
  
  public static final int Widget_Material3_Toolbar = 2132083782;
  
  public static final int Widget_Material3_Toolbar_OnSurface = 2132083783;
  
  public static final int Widget_Material3_Toolbar_Surface = 2132083784;
  
  public static final int Widget_Material3_Tooltip = 2132083785;
  
  public static final int Widget_MaterialComponents_ActionBar_Primary = 2132083786;
  
  public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2132083787;
  
  public static final int Widget_MaterialComponents_ActionBar_Solid = 2132083788;
  
  public static final int Widget_MaterialComponents_ActionBar_Surface = 2132083789;
  
  public static final int Widget_MaterialComponents_ActionMode = 2132083790;
  
  public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2132083791;
  
  public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2132083792;
  
  public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2132083793;
  
  public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2132083794;
  
  public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132083795;
  
  public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132083796;
  
  public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132083797;
  
  public static final int Widget_MaterialComponents_Badge = 2132083798;
  
  public static final int Widget_MaterialComponents_BottomAppBar = 2132083799;
  
  public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2132083800;
  
  public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2132083801;
  
  public static final int Widget_MaterialComponents_BottomNavigationView = 2132083802;
  
  public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2132083803;
  
  public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2132083804;
  
  public static final int Widget_MaterialComponents_BottomSheet = 2132083805;
  
  public static final int Widget_MaterialComponents_BottomSheet_Modal = 2132083806;
  
  public static final int Widget_MaterialComponents_Button = 2132083807;
  
  public static final int Widget_MaterialComponents_Button_Icon = 2132083808;
  
  public static final int Widget_MaterialComponents_Button_OutlinedButton = 2132083809;
  
  public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2132083810;
  
  public static final int Widget_MaterialComponents_Button_TextButton = 2132083811;
  
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2132083812;
  
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2132083813;
  
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2132083814;
  
  public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2132083815;
  
  public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2132083816;
  
  public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2132083817;
  
  public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2132083818;
  
  public static final int Widget_MaterialComponents_CardView = 2132083819;
  
  public static final int Widget_MaterialComponents_CheckedTextView = 2132083820;
  
  public static final int Widget_MaterialComponents_Chip_Action = 2132083821;
  
  public static final int Widget_MaterialComponents_Chip_Choice = 2132083822;
  
  public static final int Widget_MaterialComponents_Chip_Entry = 2132083823;
  
  public static final int Widget_MaterialComponents_Chip_Filter = 2132083824;
  
  public static final int Widget_MaterialComponents_ChipGroup = 2132083825;
  
  public static final int Widget_MaterialComponents_CircularProgressIndicator = 2132083826;
  
  public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2132083827;
  
  public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2132083828;
  
  public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 2132083829;
  
  public static final int Widget_MaterialComponents_CollapsingToolbar = 2132083830;
  
  public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2132083831;
  
  public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2132083832;
  
  public static final int Widget_MaterialComponents_CompoundButton_Switch = 2132083833;
  
  public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2132083834;
  
  public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2132083835;
  
  public static final int Widget_MaterialComponents_FloatingActionButton = 2132083836;
  
  public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2132083837;
  
  public static final int Widget_MaterialComponents_LinearProgressIndicator = 2132083838;
  
  public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2132083839;
  
  public static final int Widget_MaterialComponents_MaterialCalendar = 2132083840;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2132083841;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2132083842;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2132083843;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2132083844;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2132083845;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2132083846;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2132083847;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2132083848;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2132083849;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2132083850;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2132083851;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 2132083852;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2132083853;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2132083854;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2132083855;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132083856;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2132083857;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2132083858;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2132083859;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2132083860;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2132083861;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2132083862;
  
  public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2132083863;
  
  public static final int Widget_MaterialComponents_MaterialDivider = 2132083864;
  
  public static final int Widget_MaterialComponents_NavigationRailView = 2132083865;
  
  public static final int Widget_MaterialComponents_NavigationRailView_Colored = 2132083866;
  
  public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2132083867;
  
  public static final int Widget_MaterialComponents_NavigationRailView_Compact = 2132083868;
  
  public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2132083869;
  
  public static final int Widget_MaterialComponents_NavigationView = 2132083870;
  
  public static final int Widget_MaterialComponents_PopupMenu = 2132083871;
  
  public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2132083872;
  
  public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132083873;
  
  public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2132083874;
  
  public static final int Widget_MaterialComponents_ProgressIndicator = 2132083875;
  
  public static final int Widget_MaterialComponents_ShapeableImageView = 2132083876;
  
  public static final int Widget_MaterialComponents_Slider = 2132083877;
  
  public static final int Widget_MaterialComponents_Snackbar = 2132083878;
  
  public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2132083879;
  
  public static final int Widget_MaterialComponents_Snackbar_TextView = 2132083880;
  
  public static final int Widget_MaterialComponents_TabLayout = 2132083881;
  
  public static final int Widget_MaterialComponents_TabLayout_Colored = 2132083882;
  
  public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2132083883;
  
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2132083884;
  
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132083885;
  
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2132083886;
  
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132083887;
  
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2132083888;
  
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2132083889;
  
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132083890;
  
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132083891;
  
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2132083892;
  
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2132083893;
  
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132083894;
  
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132083895;
  
  public static final int Widget_MaterialComponents_TextView = 2132083896;
  
  public static final int Widget_MaterialComponents_TimePicker = 2132083897;
  
  public static final int Widget_MaterialComponents_TimePicker_Button = 2132083898;
  
  public static final int Widget_MaterialComponents_TimePicker_Clock = 2132083899;
  
  public static final int Widget_MaterialComponents_TimePicker_Display = 2132083900;
  
  public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 2132083901;
  
  public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 2132083902;
  
  public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2132083903;
  
  public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 2132083904;
  
  public static final int Widget_MaterialComponents_TimePicker_ImageButton = 2132083905;
  
  public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2132083906;
  
  public static final int Widget_MaterialComponents_Toolbar = 2132083907;
  
  public static final int Widget_MaterialComponents_Toolbar_Primary = 2132083908;
  
  public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2132083909;
  
  public static final int Widget_MaterialComponents_Toolbar_Surface = 2132083910;
  
  public static final int Widget_MaterialComponents_Tooltip = 2132083911;
  
  /**
   * 2132083912 is one of the last values before the fields whose names start with a lowercase
   * letter.
   */
  public static final int Widget_Support_CoordinatorLayout = 2132083912;
  
  public static final int Widget_TabPageIndicator = 2132083913;
  
  /**
   * The fields with lowercase initials start here at 2132083914, one past Widget_TabPageIndicator
   * (2132083913).
   */
  public static final int a_chat_topbar_subtitle_style = 2132083914;
  
  public static final int a_gen_dialog_button_first = 2132083915;
  
  public static final int a_gen_dialog_button_second = 2132083916;
  
  public static final int a_gen_green_buttonStyle = 2132083917;
  
  public static final int a_gen_pink_buttonStyle = 2132083918;
  
  public static final int a_gen_pink_buttonStyle_login = 2132083919;
  
  public static final int a_gen_white_buttonStyle = 2132083920;
  
  public static final int a_gen_white_buttonStyle_login = 2132083921;
  
  public static final int a_general_activity_style = 2132083922;
  
  public static final int a_history_private_subtitle_TextStyle = 2132083923;
  
  public static final int a_history_private_time_TextStyle = 2132083924;
  
  public static final int a_history_private_title_TextStyle = 2132083925;
  
  public static final int a_history_subtitle_TextStyle = 2132083926;
  
  public static final int a_history_time_TextStyle = 2132083927;
  
  public static final int a_history_title_TextStyle = 2132083928;
  
  public static final int a_nh_subtitle_TextStyle = 2132083929;
  
  public static final int a_phone_validation_sendSMS_buttonStyle = 2132083930;
  
  public static final int a_rosterListItemName = 2132083931;
  
  public static final int a_rosterListItemSubtitle = 2132083932;
  
  public static final int a_search_in_wow_list_item_text_name_style = 2132083933;
  
  public static final int a_search_in_wow_list_item_text_username_style = 2132083934;
  
  public static final int a_sendbugfeedback_editTextStyle = 2132083935;
  
  public static final int aboutExplanation = 2132083936;
  
  public static final int aboutFooterText = 2132083937;
  
  public static final int aboutListItem = 2132083938;
  
  public static final int auto_download_title_text_style = 2132083939;
  
  public static final int bottombar_gen_rotate_button_style = 2132083940;
  
  public static final int btn_green_profile = 2132083941;
  
  public static final int btn_light_gray_profile = 2132083942;
  
  public static final int btn_magenta_private_decline = 2132083943;
  
  public static final int btn_pink_login = 2132083944;
  
  public static final int btn_pink_profile = 2132083945;
  
  public static final int btn_profile = 2132083946;
  
  public static final int btn_shop = 2132083947;
  
  public static final int btn_shop_blue = 2132083948;
  
  public static final int btn_shop_white = 2132083949;
  
  public static final int btn_white_w_pink_border = 2132083950;
  
  public static final int buttonStyle = 2132083951;
  
  public static final int button_manage_doing_good = 2132083952;
  
  public static final int call_dialpad_dtmf_btn_backspace_style = 2132083953;
  
  public static final int chat_activity_style = 2132083954;
  
  public static final int chat_bubble_style = 2132083955;
  
  public static final int chat_bubble_timestamp_style = 2132083956;
  
  public static final int chat_bubble_timestamp_style_no_selector = 2132083957;
  
  public static final int chat_fwd_item_button = 2132083958;
  
  public static final int chat_multiselect_topbar_title_style = 2132083959;
  
  public static final int chat_send_file_button_style = 2132083960;
  
  public static final int chat_system_bubble_style = 2132083961;
  
  public static final int chat_topbar_title_style = 2132083962;
  
  public static final int coll_toolbar_title = 2132083963;
  
  public static final int com_applovin_creative_CreativeDebuggerActivity_ActionBar = 2132083964;
  
  public static final int com_applovin_creative_CreativeDebuggerActivity_ActionBar_TitleTextStyle = 2132083965;
  
  public static final int com_applovin_creative_CreativeDebuggerActivity_Theme = 2132083966;
  
  public static final int com_applovin_creative_debugger_ui_DisplayedAdActivity_ReportAdButton = 2132083967;
  
  public static final int com_applovin_mediation_MaxDebuggerActivity_ActionBar = 2132083968;
  
  public static final int com_applovin_mediation_MaxDebuggerActivity_ActionBar_Live = 2132083969;
  
  public static final int com_applovin_mediation_MaxDebuggerActivity_ActionBar_TitleTextStyle = 2132083970;
  
  public static final int com_applovin_mediation_MaxDebuggerActivity_Theme = 2132083971;
  
  public static final int com_applovin_mediation_MaxDebuggerActivity_Theme_Live = 2132083972;
  
  public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_AdBadgeTextView = 2132083973;
  
  public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_AutoScrollingTextView = 2132083974;
  
  public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_CTAButton = 2132083975;
  
  public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_LargeAdBadgeTextView = 2132083976;
  
  public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_LargeScrollingBodyTextView = 2132083977;
  
  public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_LargeScrollingTitleTextView = 2132083978;
  
  public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_LargeVerticalBodyTextSize = 2132083979;
  
  public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_LargeVerticalTitleTextSize = 2132083980;
  
  public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_ScrollingTitleTextView = 2132083981;
  
  public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_SmallAdBadgeTextView = 2132083982;
  
  public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_SmallScrollingBodyTextView = 2132083983;
  
  public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_SmallScrollingTitleTextView = 2132083984;
  
  public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_SmallVerticalBodyTextSize = 2132083985;
  
  public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_SmallVerticalTitleTextSize = 2132083986;
  
  public static final int com_applovin_mediation_nativeAds_MaxNativeAdView_TitleTextStyle = 2132083987;
  
  public static final int contact_friend_button = 2132083988;
  
  public static final int contact_friend_button_recommend = 2132083989;
  
  public static final int contact_friend_button_time = 2132083990;
  
  public static final int contact_friend_button_title = 2132083991;
  
  public static final int country_picker_topbar_layout_style = 2132083992;
  
  public static final int countryrow_textCountryNameStyle = 2132083993;
  
  public static final int countryrow_textCountryNumberStyle = 2132083994;
  
  public static final int dialogGeneralButtonsLayoutStyle = 2132083995;
  
  public static final int dialogGeneralDialogLayoutParams = 2132083996;
  
  public static final int dialogGeneralMessageLayoutStyle = 2132083997;
  
  public static final int dialogGeneralMessageTextStyle = 2132083998;
  
  public static final int dialogGeneralSeparatorImageStyle = 2132083999;
  
  public static final int dialogGeneralTitleLayoutStyle = 2132084000;
  
  public static final int dialogGeneralTitleStyle = 2132084001;
  
  public static final int dialogGeneralTitleStyleNoPadding = 2132084002;
  
  public static final int dialogMessageStyle = 2132084003;
  
  public static final int dialogTitleStyle = 2132084004;
  
  public static final int dialogarrow_buttonStyle = 2132084005;
  
  public static final int dialogchat_dialogButtonsStyle = 2132084006;
  
  public static final int dialpad_btn_backspace_style = 2132084007;
  
  public static final int dialpad_btn_key_style = 2132084008;
  
  public static final int dialpad_btn_no_credit_style = 2132084009;
  
  public static final int dialpad_btn_pick_country_style = 2132084010;
  
  public static final int dialpad_buttonKeyStyleMiddle = 2132084011;
  
  public static final int dialpad_button_layout_style = 2132084012;
  
  public static final int dialpad_edttxt_phone_number_style = 2132084013;
  
  public static final int dialpad_img_flag_style = 2132084014;
  
  public static final int dialpad_topbar_layout_style = 2132084015;
  
  public static final int dialpad_txt_add_credit_style = 2132084016;
  
  public static final int dialpad_txt_credit_style = 2132084017;
  
  public static final int dialpad_txt_no_credit_style = 2132084018;
  
  public static final int dialpad_txt_under_key_style = 2132084019;
  
  public static final int do_good_amount_text_big = 2132084020;
  
  public static final int do_good_amount_text_small = 2132084021;
  
  public static final int do_good_amount_text_super_small = 2132084022;
  
  public static final int do_good_progress_indicator = 2132084023;
  
  public static final int earnings_number_text = 2132084024;
  
  public static final int earnings_number_text_small = 2132084025;
  
  public static final int edit_profile_title_text_style = 2132084026;
  
  public static final int edit_text_custom_cursor = 2132084027;
  
  public static final int edit_text_custom_cursor_login_with_phone_no = 2132084028;
  
  public static final int edit_text_login = 2132084029;
  
  public static final int edit_text_login_with_phone_no = 2132084030;
  
  public static final int exp_toolbar_title = 2132084031;
  
  public static final int feathers_subtitle_style = 2132084032;
  
  public static final int feathers_title_style = 2132084033;
  
  public static final int full_screen_dialog = 2132084034;
  
  public static final int gallery_activity_style = 2132084035;
  
  public static final int gc_participants_labelText = 2132084036;
  
  /**
   * 2132084037 is declared before gen_birthday_spinner_field_style (2132084039), and its value is
   * lower too. Here source order and value order agree.
   */
  public static final int genUserListName = 2132084037;
  
  public static final int genUserListNameNoSelector = 2132084038;
  
  public static final int gen_birthday_spinner_field_style = 2132084039;
  
  public static final int gen_checkbox_style = 2132084040;
  
  public static final int gen_edit_field_style = 2132084041;
  
  public static final int gen_edit_field_style_new = 2132084042;
  
  public static final int gen_gold_buttonStyle = 2132084043;
  
  public static final int gen_helper_text_style = 2132084044;
  
  public static final int gen_spinner_field_style = 2132084045;
  
  public static final int gen_underlined_field = 2132084046;
  
  public static final int general_activity_style = 2132084047;
  
  public static final int general_dialog_style = 2132084048;
  
  public static final int general_line_separator = 2132084049;
  
  public static final int group_chat_author_style = 2132084050;
  
  public static final int groupchat_topbar_layout_style = 2132084051;
  
  public static final int ia_bottom_left_overlay = 2132084052;
  
  public static final int ia_bottom_right_overlay = 2132084053;
  
  public static final int ia_expand_collapse_button_style = 2132084054;
  
  public static final int ia_identifier_banner_overlay_style = 2132084055;
  
  public static final int ia_identifier_overlay_style = 2132084056;
  
  public static final int ia_mute_button_style = 2132084057;
  
  public static final int ia_play_button_style = 2132084058;
  
  public static final int ia_top_left_overlay = 2132084059;
  
  public static final int ia_top_right_overlay = 2132084060;
  
  public static final int ia_tv_app_info_btn_style = 2132084061;
  
  public static final int ia_tv_call_to_action_style = 2132084062;
  
  public static final int ia_tv_remaining_time_style = 2132084063;
  
  public static final int ia_tv_skip_style = 2132084064;
  
  public static final int ia_video_overlay_text_view = 2132084065;
  
  public static final int ia_video_progressbar_style = 2132084066;
  
  public static final int ia_video_progressbar_style_new = 2132084067;
  
  public static final int instant_offers_counter_style = 2132084068;
  
  public static final int instant_offers_subtitle_style = 2132084069;
  
  public static final int instant_offers_title_style = 2132084070;
  
  public static final int instant_offers_video_card_subtitle_style = 2132084071;
  
  public static final int instant_offers_video_card_title_style = 2132084072;
  
  public static final int leaderboard_my_best_rank = 2132084073;
  
  public static final int leaderboard_progress_bar = 2132084074;
  
  public static final int ll_clickable_card_earn_item = 2132084075;
  
  public static final int ll_clickable_card_item = 2132084076;
  
  public static final int ll_clickable_card_item_bottom = 2132084077;
  
  public static final int ll_clickable_card_item_middle = 2132084078;
  
  public static final int ll_clickable_card_item_top = 2132084079;
  
  public static final int ll_non_clickable_card_item = 2132084080;
  
  public static final int ll_non_clickable_card_item_bottom = 2132084081;
  
  public static final int ll_non_clickable_card_item_middle = 2132084082;
  
  public static final int ll_non_clickable_card_item_top = 2132084083;
  
  public static final int ll_personal_stats = 2132084084;
  
  public static final int ll_tutorial_4_buttons = 2132084085;
  
  public static final int ll_video_trim_buttons = 2132084086;
  
  public static final int loginWelcomeText = 2132084087;
  
  public static final int login_txt_forgot_password_style = 2132084088;
  
  public static final int login_txt_signup_label_style = 2132084089;
  
  public static final int login_view = 2132084090;
  
  public static final int login_with_phone_no_view = 2132084091;
  
  public static final int long_edit_text_style = 2132084092;
  
  public static final int mediumTextStyle = 2132084093;
  
  public static final int more_menu_buttonStyle = 2132084094;
  
  public static final int network_health_progress_indicator = 2132084095;
  
  public static final int newContactsListItemName = 2132084096;
  
  public static final int offerwallListItemStyle = 2132084097;
  
  public static final int offerwalls_see_all = 2132084098;
  
  public static final int onboarding_title_text_style = 2132084099;
  
  public static final int permission_description_text_style = 2132084100;
  
  public static final int permission_title_text_style = 2132084101;
  
  public static final int phone_number_validation_number_edittext_style = 2132084102;
  
  public static final int phone_number_validation_pick_country_button_style = 2132084103;
  
  public static final int phone_number_validation_small_number_edittext_style = 2132084104;
  
  public static final int phone_number_validation_text_style = 2132084105;
  
  public static final int phonesHeaderBackground = 2132084106;
  
  public static final int pink_button = 2132084107;
  
  public static final int private_mode_header_details_style = 2132084108;
  
  public static final int private_mode_header_title_style = 2132084109;
  
  public static final int private_mode_topbar_button_style = 2132084110;
  
  public static final int private_mode_topbar_title_style = 2132084111;
  
  public static final int profile_title_text_style = 2132084112;
  
  /**
   * 2132084113 sits between profile_title_text_style (2132084112) and ptr_spinner (2132084114),
   * matching its place in the source.
   */
  public static final int progressBarStyle = 2132084113;
  
  public static final int ptr_spinner = 2132084114;
  
  public static final int regularText = 2132084115;
  
  public static final int rosterListItemAvatarImage = 2132084116;
  
  public static final int rosterListItemStatus = 2132084117;
  
  public static final int row_roster_user_name = 2132084118;
  
  public static final int row_roster_user_status = 2132084119;
  
  public static final int searchInRosterTextStyle = 2132084120;
  
  public static final int searchInWoow_locationTextStyle = 2132084121;
  
  public static final int search_in_woow_edit_text = 2132084122;
  
  public static final int sendContactRequestButton = 2132084123;
  
  public static final int sendbugfeedback_editTextStyle = 2132084124;
  
  public static final int sendbugfeedback_textViewStyle = 2132084125;
  
  public static final int settingsListItemLabelStyle = 2132084126;
  
  public static final int settingsListItemStyle = 2132084127;
  
  public static final int settingsTitleStyle = 2132084128;
  
  public static final int settings_subtitle_style = 2132084129;
  
  public static final int settings_title_style = 2132084130;
  
  public static final int short_edit_text_style = 2132084131;
  
  public static final int smallTextStyle = 2132084132;
  
  public static final int statusdialogButtonSelectedStyle = 2132084133;
  
  public static final int statusdialogButtonsStyle = 2132084134;
  
  public static final int textView_large_title = 2132084135;
  
  public static final int text_btn_white_shop = 2132084136;
  
  public static final int text_card_section_title = 2132084137;
  
  public static final int text_input_layout_error_appearance = 2132084138;
  
  public static final int text_instant_earn_daily_deal = 2132084139;
  
  public static final int text_notifications_count = 2132084140;
  
  public static final int text_personal_row_option = 2132084141;
  
  public static final int text_personal_stats = 2132084142;
  
  public static final int text_personal_stats_black = 2132084143;
  
  public static final int text_personal_stats_white = 2132084144;
  
  public static final int text_profile_action_btn_white = 2132084145;
  
  public static final int text_profile_detail = 2132084146;
  
  public static final int text_profile_status_text = 2132084147;
  
  public static final int text_profile_status_title = 2132084148;
  
  public static final int text_video_trim_cancel = 2132084149;
  
  public static final int text_video_trim_send = 2132084150;
  
  public static final int toggle_btn_call = 2132084151;
  
  public static final int topbarIconNotificationsBubbleText = 2132084152;
  
  public static final int topbarNotificationsBubbleText = 2132084153;
  
  public static final int topbarPhoneValidationLabelText = 2132084154;
  
  public static final int topbar_gen_action_button_style = 2132084155;
  
  public static final int topbar_gen_back_button_style = 2132084156;
  
  public static final int topbar_gen_back_button_style_fyber_offer = 2132084157;
  
  public static final int topbar_gen_divider_style = 2132084158;
  
  public static final int topbar_gen_separator_style = 2132084159;
  
  public static final int topbar_gen_style = 2132084160;
  
  public static final int topbar_gen_without_back_button_style = 2132084161;
  
  public static final int tournamentsTabTextAppearance = 2132084162;
  
  public static final int tournaments_orange_span = 2132084163;
  
  public static final int tutorial_medium_text = 2132084164;
  
  public static final int tutorial_small_text = 2132084165;
  
  public static final int tutorial_swipe_text = 2132084166;
  
  public static final int tutorial_title_text = 2132084167;
  
  /**
   * The last declared value is 2132084168. That is 1480 above the first, 2132082688 on
   * AdgateAppTheme.
   */
  public static final int txt_search_in_country_picker_style = 2132084168;
  
  /**
   * Being private, the constructor stops any other class from creating an instance with new. Since
   * the class is also final, no subclass can call it either. All members are static, so no
   * instance is ever needed.
   */
  private R$style() {}
}
