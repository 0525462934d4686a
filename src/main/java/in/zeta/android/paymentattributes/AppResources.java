/*
 * Maps readable names to the app's resource ids as plain int constants, split into six nested
 * holder classes: styles, strings, layouts, view ids, drawables and colours. The file has no logic
 * and no mutable state; a caller reads a field such as AppResources.IdRes.toolbar and gets back
 * the int. Most fields carry a literal and are compile-time constants that javac copies into each
 * caller, while a few are blank finals filled in by their group's static block, so they are read
 * at run time and their first use loads that nested class. Each group has its own fixed value
 * prefix, so ids from different groups never collide even where a name repeats, as back_arrow does
 * in IdRes and DrawableRes.
 */
package in.zeta.android.paymentattributes;

/**
 * Resource ids of the app, grouped by resource type.
 */
public final class AppResources {
    /**
     * The constructor is private and the class is final, so AppResources can neither be
     * instantiated nor extended. It serves only as the outer name for the six groups, so code
     * reaches an id as AppResources.StyleRes.Acra_Dialog or through an import of the nested class.
     */
    private AppResources() {
        //Intentionally blank
    }

    /**
     * Style and theme ids. Every value here starts with 0x7f11, which keeps them apart from the
     * other groups; strings, for example, use 0x7f10 and layouts 0x7f0c. All fields but
     * ZetaAppTheme are set inline, and ZetaAppTheme is a blank final assigned in the static block
     * at the end of this class. Declaration order has no effect on any value, because each field
     * states its number outright.
     */
    public static final class StyleRes {
        /**
         * Initialized with a literal, so this is a compile-time constant. javac copies 0x7f110000
         * into every class that reads StyleRes.Acra_Dialog, so a changed value here only reaches
         * those classes once they are recompiled. Reading the field also does not trigger
         * initialization of StyleRes.
         */
        public static final int Acra_Dialog = 0x7f110000;
        public static final int AlertDialog_AppCompat = 0x7f110004;
        public static final int AlertDialog_AppCompat_Light = 0x7f110005;
        public static final int Animation_AppCompat_Dialog = 0x7f110006;
        public static final int Animation_AppCompat_DropDownUp = 0x7f110007;
        public static final int Animation_AppCompat_Tooltip = 0x7f110008;
        public static final int Animation_Design_BottomSheetDialog = 0x7f110009;
        public static final int AppBottomSheetDialogTheme = 0x7f11000a;
        public static final int AppModalStyle = 0x7f11000b;
        public static final int AppTheme_ActivityDialog = 0x7f11000c;
        public static final int AppTheme_Animation = 0x7f11000d;
        public static final int AppTheme_SendActivityV3 = 0x7f11000e;
        public static final int AppTheme_Translucent = 0x7f11000f;
        public static final int AppTheme_Translucent_Dim = 0x7f110010;
        public static final int AppTheme_Translucent_Swipe2Pay = 0x7f110011;
        public static final int AppTheme_ZetaCustomActionBar = 0x7f110012;
        public static final int AppTheme_ZetaDarkActionBar = 0x7f110013;
        public static final int AppThemeV3 = 0x7f110014;
        public static final int Base_AlertDialog_AppCompat = 0x7f110015;
        public static final int Base_AlertDialog_AppCompat_Light = 0x7f110016;
        public static final int Base_Animation_AppCompat_Dialog = 0x7f110017;
        public static final int Base_Animation_AppCompat_DropDownUp = 0x7f110018;
        public static final int Base_Animation_AppCompat_Tooltip = 0x7f110019;
        /**
         * This entry is listed before Base_DialogWindowTitle_AppCompat, yet its value is one
         * higher: 0x7f11001c here against 0x7f11001b on the next line. A field's position in this
         * list is not a guide to value order, so look an id up or check it by its name.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f11001c;
        public static final int Base_DialogWindowTitle_AppCompat = 0x7f11001b;
        public static final int Base_TextAppearance_AppCompat = 0x7f11001d;
        public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f11001e;
        public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f11001f;
        public static final int Base_TextAppearance_AppCompat_Button = 0x7f110020;
        public static final int Base_TextAppearance_AppCompat_Caption = 0x7f110021;
        public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f110022;
        public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f110023;
        public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f110024;
        public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f110025;
        public static final int Base_TextAppearance_AppCompat_Headline = 0x7f110026;
        public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f110027;
        public static final int Base_TextAppearance_AppCompat_Large = 0x7f110028;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f110029;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f11002a;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f11002b;
        public static final int Base_TextAppearance_AppCompat_Medium = 0x7f11002c;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f11002d;
        public static final int Base_TextAppearance_AppCompat_Menu = 0x7f11002e;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f11002f;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f110030;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f110031;
        public static final int Base_TextAppearance_AppCompat_Small = 0x7f110032;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f110033;
        public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f110034;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f110035;
        public static final int Base_TextAppearance_AppCompat_Title = 0x7f110036;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f110037;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f110038;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f110039;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f11003a;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f11003b;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f11003c;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f11003d;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f11003e;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f11003f;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f110040;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f110041;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f110042;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f110043;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f110044;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f110045;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f110046;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f110047;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f110048;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f110049;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f11004a;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f11004b;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f11004c;
        public static final int Base_Theme_AppCompat = 0x7f11004d;
        public static final int Base_Theme_AppCompat_CompactMenu = 0x7f11004e;
        public static final int Base_Theme_AppCompat_Dialog = 0x7f11004f;
        /**
         * DialogWhenLarge appears ahead of the Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth
         * styles, but its value, 0x7f110053, is above theirs (0x7f110050 to 0x7f110052). The same
         * pattern repeats for the Light variant further down, at 0x7f11005a against 0x7f110057 to
         * 0x7f110059.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f110053;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f110050;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f110051;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f110052;
        public static final int Base_Theme_AppCompat_Light = 0x7f110054;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f110055;
        public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f110056;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f11005a;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f110057;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f110058;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f110059;
        public static final int Base_ThemeOverlay_AppCompat = 0x7f11005b;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f11005c;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f11005d;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f11005e;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f11005f;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f110060;
        public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f110061;
        public static final int Base_V14_Widget_Design_AppBarLayout = 0x7f110062;
        public static final int Base_V21_Theme_AppCompat = 0x7f110063;
        public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f110064;
        public static final int Base_V21_Theme_AppCompat_Light = 0x7f110065;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f110066;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f110067;
        public static final int Base_V21_Widget_Design_AppBarLayout = 0x7f110068;
        public static final int Base_V22_Theme_AppCompat = 0x7f110069;
        public static final int Base_V22_Theme_AppCompat_Light = 0x7f11006a;
        public static final int Base_V23_Theme_AppCompat = 0x7f11006b;
        public static final int Base_V23_Theme_AppCompat_Light = 0x7f11006c;
        public static final int Base_V26_Theme_AppCompat = 0x7f11006d;
        public static final int Base_V26_Theme_AppCompat_Light = 0x7f11006e;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f11006f;
        public static final int Base_V26_Widget_Design_AppBarLayout = 0x7f110070;
        public static final int Base_V7_Theme_AppCompat = 0x7f110071;
        public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f110072;
        public static final int Base_V7_Theme_AppCompat_Light = 0x7f110073;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f110074;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f110075;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f110076;
        public static final int Base_V7_Widget_AppCompat_EditText = 0x7f110077;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f110078;
        public static final int Base_Widget_AppCompat_ActionBar = 0x7f110079;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f11007a;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f11007b;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f11007c;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f11007d;
        public static final int Base_Widget_AppCompat_ActionButton = 0x7f11007e;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f11007f;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f110080;
        public static final int Base_Widget_AppCompat_ActionMode = 0x7f110081;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f110082;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f110083;
        public static final int Base_Widget_AppCompat_Button = 0x7f110084;
        /**
         * ButtonBar and ButtonBar_AlertDialog take 0x7f11008a and 0x7f11008b, while the Button_*
         * styles listed after them run from 0x7f110085 to 0x7f110089. The Widget_AppCompat copies
         * further down follow the same split: 0x7f110169 and 0x7f11016a against 0x7f110164 to
         * 0x7f110168.
         */
        public static final int Base_Widget_AppCompat_ButtonBar = 0x7f11008a;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f11008b;
        public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f110085;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f110086;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f110087;
        public static final int Base_Widget_AppCompat_Button_Colored = 0x7f110088;
        public static final int Base_Widget_AppCompat_Button_Small = 0x7f110089;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f11008c;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f11008d;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f11008e;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f11008f;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f110090;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f110091;
        public static final int Base_Widget_AppCompat_EditText = 0x7f110092;
        public static final int Base_Widget_AppCompat_ImageButton = 0x7f110093;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f110094;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f110095;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f110096;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f110097;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f110098;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f110099;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f11009a;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f11009b;
        public static final int Base_Widget_AppCompat_ListMenuView = 0x7f11009c;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f11009d;
        public static final int Base_Widget_AppCompat_ListView = 0x7f11009e;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f11009f;
        public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f1100a0;
        public static final int Base_Widget_AppCompat_PopupMenu = 0x7f1100a1;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f1100a2;
        public static final int Base_Widget_AppCompat_PopupWindow = 0x7f1100a3;
        public static final int Base_Widget_AppCompat_ProgressBar = 0x7f1100a4;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f1100a5;
        public static final int Base_Widget_AppCompat_RatingBar = 0x7f1100a6;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f1100a7;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f1100a8;
        public static final int Base_Widget_AppCompat_SearchView = 0x7f1100a9;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f1100aa;
        public static final int Base_Widget_AppCompat_SeekBar = 0x7f1100ab;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1100ac;
        public static final int Base_Widget_AppCompat_Spinner = 0x7f1100ad;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f1100ae;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f1100af;
        public static final int Base_Widget_AppCompat_Toolbar = 0x7f1100b0;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1100b1;
        public static final int Base_Widget_Design_AppBarLayout = 0x7f1100b2;
        public static final int Base_Widget_Design_TabLayout = 0x7f1100b3;
        public static final int BlackRipple = 0x7f1100b8;
        public static final int DialogTheme = 0x7f1100bd;
        public static final int FadeInDialogAnimation = 0x7f1100c0;
        public static final int FullScreenDialog = 0x7f1100c1;
        public static final int GenericDrawerLayoutTheme = 0x7f1100c2;
        public static final int GenericDrawerLayoutTheme_Animation = 0x7f1100c3;
        public static final int MyEditTextTheme = 0x7f1100c6;
        public static final int Platform_AppCompat = 0x7f1100ca;
        public static final int Platform_AppCompat_Light = 0x7f1100cb;
        public static final int Platform_ThemeOverlay_AppCompat = 0x7f1100cc;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f1100cd;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f1100ce;
        public static final int Platform_V21_AppCompat = 0x7f1100cf;
        public static final int Platform_V21_AppCompat_Light = 0x7f1100d0;
        public static final int Platform_V25_AppCompat = 0x7f1100d1;
        public static final int Platform_V25_AppCompat_Light = 0x7f1100d2;
        public static final int Platform_Widget_AppCompat_Spinner = 0x7f1100d3;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f1100d5;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f1100d6;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f1100d7;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f1100d8;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f1100d9;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f1100da;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f1100db;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f1100dc;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f1100dd;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f1100de;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f1100df;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f1100e0;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f1100e1;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f1100e2;
        public static final int SlideScreenAnimation = 0x7f1100e3;
        public static final int TextAppearance_AbalcFont = 0x7f1100e7;
        public static final int TextAppearance_AppCompat = 0x7f1100e8;
        public static final int TextAppearance_AppCompat_Body1 = 0x7f1100e9;
        public static final int TextAppearance_AppCompat_Body2 = 0x7f1100ea;
        public static final int TextAppearance_AppCompat_Button = 0x7f1100eb;
        public static final int TextAppearance_AppCompat_Caption = 0x7f1100ec;
        public static final int TextAppearance_AppCompat_Display1 = 0x7f1100ed;
        public static final int TextAppearance_AppCompat_Display2 = 0x7f1100ee;
        public static final int TextAppearance_AppCompat_Display3 = 0x7f1100ef;
        public static final int TextAppearance_AppCompat_Display4 = 0x7f1100f0;
        public static final int TextAppearance_AppCompat_Headline = 0x7f1100f1;
        public static final int TextAppearance_AppCompat_Inverse = 0x7f1100f2;
        public static final int TextAppearance_AppCompat_Large = 0x7f1100f3;
        public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f1100f4;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f1100f5;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f1100f6;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f1100f7;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f1100f8;
        public static final int TextAppearance_AppCompat_Medium = 0x7f1100f9;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f1100fa;
        public static final int TextAppearance_AppCompat_Menu = 0x7f1100fb;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f1100fc;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f1100fd;
        public static final int TextAppearance_AppCompat_Small = 0x7f1100fe;
        public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f1100ff;
        public static final int TextAppearance_AppCompat_Subhead = 0x7f110100;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f110101;
        public static final int TextAppearance_AppCompat_Title = 0x7f110102;
        public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f110103;
        public static final int TextAppearance_AppCompat_Tooltip = 0x7f110104;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f110105;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f110106;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f110107;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f110108;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f110109;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f11010a;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f11010b;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f11010c;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f11010d;
        public static final int TextAppearance_AppCompat_Widget_Button = 0x7f11010e;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f11010f;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f110110;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f110111;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f110112;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f110113;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f110114;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f110115;
        public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f110116;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f110117;
        public static final int TextAppearance_BrandonBoldFont = 0x7f110118;
        public static final int TextAppearance_Compat_Notification = 0x7f110119;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f11011a;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f11011b;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f11011c;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f11011d;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f11011e;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f11011f;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f110120;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f110121;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f110122;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f110123;
        public static final int TextAppearance_Design_Counter = 0x7f110124;
        public static final int TextAppearance_Design_Counter_Overflow = 0x7f110125;
        public static final int TextAppearance_Design_Error = 0x7f110126;
        public static final int TextAppearance_Design_Hint = 0x7f110127;
        public static final int TextAppearance_Design_Snackbar_Message = 0x7f110128;
        public static final int TextAppearance_Design_Tab = 0x7f110129;
        public static final int TextAppearance_OCRAExtFont = 0x7f11012a;
        public static final int TextAppearance_ProximaBoldFont = 0x7f11012b;
        public static final int TextAppearance_ProximaRegularFont = 0x7f11012c;
        public static final int TextAppearance_ProximaSemiBoldFont = 0x7f11012d;
        public static final int TextAppearance_RobotoRegularFont = 0x7f11012e;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f11012f;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f110130;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f110131;
        /**
         * The seven ThemeOverlay_AppCompat styles hold 0x7f110150 to 0x7f110156. That is above the
         * Theme_AppCompat styles that follow, which start at 0x7f110132. By value, this run picks
         * up after Theme_Design_NoActionBar (0x7f11014e) and continues with WhiteRipple
         * (0x7f110157), so a search by value near these numbers has to look in more than one place
         * in the list.
         */
        public static final int ThemeOverlay_AppCompat = 0x7f110150;
        public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f110151;
        public static final int ThemeOverlay_AppCompat_Dark = 0x7f110152;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f110153;
        public static final int ThemeOverlay_AppCompat_Dialog = 0x7f110154;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f110155;
        public static final int ThemeOverlay_AppCompat_Light = 0x7f110156;
        /**
         * Theme_AppCompat starts at 0x7f110132, and the DayNight, Dialog and Light variants below
         * climb from there. Within each set, the DialogWhenLarge style again comes before its
         * Dialog_ siblings while holding the higher value; for DayNight that is 0x7f110139 against
         * 0x7f110137 and 0x7f110138.
         */
        public static final int Theme_AppCompat = 0x7f110132;
        public static final int Theme_AppCompat_CompactMenu = 0x7f110133;
        public static final int Theme_AppCompat_DayNight = 0x7f110134;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f110135;
        public static final int Theme_AppCompat_DayNight_Dialog = 0x7f110136;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f110139;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f110137;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f110138;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f11013a;
        public static final int Theme_AppCompat_Dialog = 0x7f11013b;
        public static final int Theme_AppCompat_DialogWhenLarge = 0x7f11013e;
        public static final int Theme_AppCompat_Dialog_Alert = 0x7f11013c;
        public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f11013d;
        public static final int Theme_AppCompat_Light = 0x7f11013f;
        public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f110140;
        public static final int Theme_AppCompat_Light_Dialog = 0x7f110141;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f110144;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f110142;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f110143;
        public static final int Theme_AppCompat_Light_NoActionBar = 0x7f110145;
        public static final int Theme_AppCompat_NoActionBar = 0x7f110147;
        public static final int Theme_Design = 0x7f110149;
        public static final int Theme_Design_BottomSheetDialog = 0x7f11014a;
        public static final int Theme_Design_Light = 0x7f11014b;
        public static final int Theme_Design_Light_BottomSheetDialog = 0x7f11014c;
        public static final int Theme_Design_Light_NoActionBar = 0x7f11014d;
        public static final int Theme_Design_NoActionBar = 0x7f11014e;
        public static final int WhiteRipple = 0x7f110157;
        public static final int Widget_AppCompat_ActionBar = 0x7f110158;
        public static final int Widget_AppCompat_ActionBar_Solid = 0x7f110159;
        public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f11015a;
        public static final int Widget_AppCompat_ActionBar_TabText = 0x7f11015b;
        public static final int Widget_AppCompat_ActionBar_TabView = 0x7f11015c;
        public static final int Widget_AppCompat_ActionButton = 0x7f11015d;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f11015e;
        public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f11015f;
        public static final int Widget_AppCompat_ActionMode = 0x7f110160;
        public static final int Widget_AppCompat_ActivityChooserView = 0x7f110161;
        public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f110162;
        public static final int Widget_AppCompat_Button = 0x7f110163;
        public static final int Widget_AppCompat_ButtonBar = 0x7f110169;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f11016a;
        public static final int Widget_AppCompat_Button_Borderless = 0x7f110164;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f110165;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f110166;
        public static final int Widget_AppCompat_Button_Colored = 0x7f110167;
        public static final int Widget_AppCompat_Button_Small = 0x7f110168;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f11016b;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f11016c;
        public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f11016d;
        public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f11016e;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f11016f;
        public static final int Widget_AppCompat_EditText = 0x7f110170;
        public static final int Widget_AppCompat_ImageButton = 0x7f110171;
        public static final int Widget_AppCompat_Light_ActionBar = 0x7f110172;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f110173;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f110174;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f110175;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f110176;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f110177;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f110178;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f110179;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f11017a;
        public static final int Widget_AppCompat_Light_ActionButton = 0x7f11017b;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f11017c;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f11017d;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f11017e;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f11017f;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f110180;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f110181;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f110182;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f110183;
        public static final int Widget_AppCompat_Light_PopupMenu = 0x7f110184;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f110185;
        public static final int Widget_AppCompat_Light_SearchView = 0x7f110186;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f110187;
        public static final int Widget_AppCompat_ListMenuView = 0x7f110188;
        public static final int Widget_AppCompat_ListPopupWindow = 0x7f110189;
        public static final int Widget_AppCompat_ListView = 0x7f11018a;
        public static final int Widget_AppCompat_ListView_DropDown = 0x7f11018b;
        public static final int Widget_AppCompat_ListView_Menu = 0x7f11018c;
        public static final int Widget_AppCompat_PopupMenu = 0x7f11018d;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f11018e;
        public static final int Widget_AppCompat_PopupWindow = 0x7f11018f;
        public static final int Widget_AppCompat_ProgressBar = 0x7f110190;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f110191;
        public static final int Widget_AppCompat_RatingBar = 0x7f110192;
        public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f110193;
        public static final int Widget_AppCompat_RatingBar_Small = 0x7f110194;
        public static final int Widget_AppCompat_SearchView = 0x7f110195;
        public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f110196;
        public static final int Widget_AppCompat_SeekBar = 0x7f110197;
        public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f110198;
        public static final int Widget_AppCompat_Spinner = 0x7f110199;
        public static final int Widget_AppCompat_Spinner_DropDown = 0x7f11019a;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f11019b;
        public static final int Widget_AppCompat_Spinner_Underlined = 0x7f11019c;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f11019d;
        public static final int Widget_AppCompat_Toolbar = 0x7f11019e;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f11019f;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f1101a0;
        public static final int Widget_Compat_NotificationActionText = 0x7f1101a1;
        public static final int Widget_Design_AppBarLayout = 0x7f1101a2;
        public static final int Widget_Design_BottomNavigationView = 0x7f1101a3;
        public static final int Widget_Design_BottomSheet_Modal = 0x7f1101a4;
        public static final int Widget_Design_CollapsingToolbar = 0x7f1101a5;
        public static final int Widget_Design_CoordinatorLayout = 0x7f1101a6;
        public static final int Widget_Design_FloatingActionButton = 0x7f1101a7;
        public static final int Widget_Design_NavigationView = 0x7f1101a8;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f1101a9;
        public static final int Widget_Design_Snackbar = 0x7f1101aa;
        public static final int Widget_Design_TabLayout = 0x7f1101ab;
        public static final int Widget_Design_TextInputLayout = 0x7f1101ac;
        public static final int Widget_Support_CoordinatorLayout = 0x7f1101ad;
        /**
         * ZetaAppTheme has no initializer here; it is a blank final that the static block below
         * assigns. Unlike its inline neighbours it is not a constant expression, so it cannot be a
         * case label in a switch or an annotation element value. A caller reads it at run time,
         * and that read first triggers initialization of StyleRes. Deleting the assignment, or
         * assigning it a second time, stops the class from compiling.
         */
        public static final int ZetaAppTheme;
        public static final int ZetaAppTheme_ActionBar = 0x7f1101af;
        public static final int ZetaAppTheme_DrawsSystemBarBackgrounds = 0x7f1101b0;
        public static final int ZetaAppTheme_LauncherLogoTheme = 0x7f1101b1;
        public static final int ZetaAppTheme_LauncherTransparentTheme = 0x7f1101b3;
        public static final int ZetaAppTheme_TransparentActionBar = 0x7f1101b4;
        public static final int ZetletScreenTheme = 0x7f1101b6;
        public static final int ZopimChatTheme = 0x7f1101b7;
        /**
         * The lower-case style names start here. Their values, 0x7f1101ec up to 0x7f110221, are
         * all above those of the capitalised styles before them, which end with ZopimChatTheme at
         * 0x7f1101b7.
         */
        public static final int borderless_button = 0x7f1101ec;
        public static final int borderless_button_with_gray_bg = 0x7f1101ed;
        public static final int borderless_dialog = 0x7f1101ee;
        /**
         * StyleRes.dialer_digit (0x7f110204) and DrawableRes.dialer_digit (0x7f080111) share a
         * name but are different ids, and so are white_dialer_digit and zeta_v3_dialer_digit in
         * the two groups. A static import of both groups' members makes the bare name ambiguous,
         * so these need to stay qualified by their group.
         */
        public static final int dialer_digit = 0x7f110204;
        public static final int editText_borderless = 0x7f110205;
        public static final int editText_full_border = 0x7f110206;
        public static final int edit_text_normal = 0x7f110207;
        public static final int form_field_tag_text = 0x7f11020a;
        /**
         * no_border_button, rectangular_solid_button, rounded_solid_button and
         * z_orange_rounded_solid_button also exist in DrawableRes with other values. For
         * no_border_button that is 0x7f110210 here against 0x7f08020d there. Passing the style id
         * where a drawable id is expected still compiles, because both are plain int, so only the
         * group name written at the call tells them apart.
         */
        public static final int no_border_button = 0x7f110210;
        public static final int rectangular_solid_button = 0x7f110215;
        public static final int rounded_solid_button = 0x7f110217;
        public static final int transparent_dialer_digit = 0x7f110219;
        public static final int white_dialer_digit = 0x7f11021a;
        public static final int z_orange_rounded_bordered_button = 0x7f11021c;
        public static final int z_orange_rounded_solid_button = 0x7f11021d;
        public static final int zeta_v3_dialer_digit = 0x7f11021e;
        /**
         * This is the highest style value in the group, 0x7f110221, and the last field. The static
         * block after it runs once, when StyleRes is first initialized, and sets ZetaAppTheme
         * after the inline constant fields already hold their values.
         */
        public static final int zxing_CaptureTheme = 0x7f110221;

        static {
            // 0x7f1101ae falls between Widget_Support_CoordinatorLayout (0x7f1101ad) and
            // ZetaAppTheme_ActionBar (0x7f1101af), so this blank final continues the numbering of
            // its inline neighbours just as an inline field would. No code inside StyleRes reads
            // ZetaAppTheme, so nothing can see its default 0 before this line runs. Callers
            // outside the class get the assigned value, because class initialization completes
            // before their read.
            ZetaAppTheme = 0x7f1101ae;
        }

        /**
         * The constructor is private, so StyleRes cannot be instantiated; its fields are reached
         * only statically.
         */
        private StyleRes() {}
    }

    /**
     * String ids, all starting with 0x7f10. Two fields, pay_with and vouchers_count, are blank
     * finals set in the static block at the end of this class. The rest are inline compile-time
     * constants, which are copied into callers when those callers are compiled.
     */
    public static final class StringRes {
        /**
         * Because this is inline, a caller that reads StringRes.abc_action_bar_home_description
         * holds the literal 0x7f100007 in its own code. Such a read neither touches nor
         * initializes StringRes.
         */
        public static final int abc_action_bar_home_description = 0x7f100007;
        public static final int abc_action_bar_up_description = 0x7f100008;
        public static final int abc_action_menu_overflow_description = 0x7f100009;
        public static final int abc_action_mode_done = 0x7f10000a;
        public static final int abc_activity_chooser_view_see_all = 0x7f10000b;
        public static final int abc_activitychooserview_choose_application = 0x7f10000c;
        public static final int abc_capital_off = 0x7f10000d;
        public static final int abc_capital_on = 0x7f10000e;
        public static final int abc_font_family_body_1_material = 0x7f10000f;
        public static final int abc_font_family_body_2_material = 0x7f100010;
        public static final int abc_font_family_button_material = 0x7f100011;
        public static final int abc_font_family_caption_material = 0x7f100012;
        public static final int abc_font_family_display_1_material = 0x7f100013;
        public static final int abc_font_family_display_2_material = 0x7f100014;
        public static final int abc_font_family_display_3_material = 0x7f100015;
        public static final int abc_font_family_display_4_material = 0x7f100016;
        public static final int abc_font_family_headline_material = 0x7f100017;
        public static final int abc_font_family_menu_material = 0x7f100018;
        public static final int abc_font_family_subhead_material = 0x7f100019;
        public static final int abc_font_family_title_material = 0x7f10001a;
        public static final int abc_search_hint = 0x7f10001b;
        public static final int abc_searchview_description_clear = 0x7f10001c;
        public static final int abc_searchview_description_query = 0x7f10001d;
        public static final int abc_searchview_description_search = 0x7f10001e;
        public static final int abc_searchview_description_submit = 0x7f10001f;
        public static final int abc_searchview_description_voice = 0x7f100020;
        public static final int abc_shareactionprovider_share_with = 0x7f100021;
        public static final int abc_shareactionprovider_share_with_application = 0x7f100022;
        public static final int abc_toolbar_collapse_description = 0x7f100023;
        public static final int amount_to_pay = 0x7f10006d;
        public static final int app_name = 0x7f10006e;
        public static final int appbar_scrolling_view_behavior = 0x7f100070;
        public static final int be_Careful = 0x7f10009b;
        public static final int bottom_sheet_behavior = 0x7f1000ca;
        public static final int cancel = 0x7f1000d1;
        public static final int character_counter_pattern = 0x7f1000eb;
        public static final int clear_data_process = 0x7f100105;
        public static final int clipboard_success_message = 0x7f100107;
        public static final int close = 0x7f100108;
        public static final int common_google_play_services_enable_button = 0x7f100111;
        public static final int common_google_play_services_enable_text = 0x7f100112;
        public static final int common_google_play_services_enable_title = 0x7f100113;
        public static final int common_google_play_services_install_button = 0x7f100114;
        public static final int common_google_play_services_install_text = 0x7f100115;
        public static final int common_google_play_services_install_title = 0x7f100116;
        public static final int common_google_play_services_notification_channel_name = 0x7f100117;
        public static final int common_google_play_services_notification_ticker = 0x7f100118;
        public static final int common_google_play_services_unknown_issue = 0x7f100119;
        public static final int common_google_play_services_unsupported_text = 0x7f10011a;
        public static final int common_google_play_services_update_button = 0x7f10011b;
        public static final int common_google_play_services_update_text = 0x7f10011c;
        public static final int common_google_play_services_update_title = 0x7f10011d;
        public static final int common_google_play_services_updating_text = 0x7f10011e;
        public static final int common_google_play_services_wear_update_text = 0x7f10011f;
        public static final int common_open_on_phone = 0x7f100120;
        public static final int common_signin_button_text = 0x7f100121;
        public static final int common_signin_button_text_long = 0x7f100122;
        public static final int completing_payment = 0x7f100125;
        public static final int congratulations = 0x7f10012a;
        public static final int creating_your_account = 0x7f100139;
        public static final int credit_card_name = 0x7f100143;
        public static final int custom_camera_no_bill = 0x7f100149;
        public static final int custom_camera_title = 0x7f10014a;
        public static final int debit_card_name = 0x7f10014d;
        public static final int device_lock_invalidated_message = 0x7f100155;
        public static final int device_not_supported = 0x7f100157;
        public static final int done = 0x7f100166;
        public static final int dont_close = 0x7f100167;
        public static final int google_play_service_error = 0x7f1001d6;
        public static final int grant_all_permissions = 0x7f1001d8;
        /**
         * The six hour* ids run from 0x7f10020b (hour) to 0x7f100212 (hours_and_minutes), with
         * minute and minutes listed separately below. Nothing in this class selects between the
         * singular and plural forms; each is simply its own constant.
         */
        public static final int hour = 0x7f10020b;
        public static final int hour_and_minute = 0x7f10020d;
        public static final int hour_and_minutes = 0x7f10020e;
        public static final int hours = 0x7f10020f;
        public static final int hours_and_minute = 0x7f100211;
        public static final int hours_and_minutes = 0x7f100212;
        public static final int image_picker_camera = 0x7f100217;
        public static final int image_picker_choose_from = 0x7f100218;
        public static final int image_picker_gallery = 0x7f100219;
        public static final int internet_connectivity_issue = 0x7f100225;
        public static final int italy_business = 0x7f100232;
        public static final int loading = 0x7f100239;
        public static final int log_crash_toast = 0x7f100269;
        public static final int log_dialog_positive_btn = 0x7f10026a;
        public static final int log_out_for_security_reasons = 0x7f10026c;
        public static final int log_out_session_expiry_desc = 0x7f10026d;
        public static final int minute = 0x7f100288;
        public static final int minutes = 0x7f10028a;
        public static final int name = 0x7f100292;
        public static final int next = 0x7f1002a8;
        public static final int no = 0x7f1002aa;
        public static final int no_network = 0x7f1002b1;
        public static final int non_refundable = 0x7f1002b7;
        public static final int ok = 0x7f1002d0;
        public static final int okay = 0x7f1002d2;
        public static final int okay_camelCase = 0x7f1002d3;
        public static final int oops_something_went_wrong = 0x7f1002de;
        public static final int or = 0x7f1002e2;
        public static final int password = 0x7f1002ee;
        public static final int password_toggle_content_description = 0x7f1002ef;
        public static final int path_password_eye = 0x7f1002f0;
        public static final int path_password_eye_mask_strike_through = 0x7f1002f1;
        public static final int path_password_eye_mask_visible = 0x7f1002f2;
        public static final int path_password_strike_through = 0x7f1002f3;
        /**
         * pay_with has no initializer; the static block at the end of StringRes gives it
         * 0x7f100309. As a blank final it is not a constant expression, so it cannot label a
         * switch case or fill an annotation element. Each read happens at run time and first
         * initializes StringRes if that has not happened yet.
         */
        public static final int pay_with;
        public static final int permission_request = 0x7f10031b;
        public static final int please_contact_support = 0x7f100338;
        public static final int please_try_again = 0x7f10033b;
        public static final int please_try_again_network_check = 0x7f10033c;
        public static final int please_wait = 0x7f10033e;
        public static final int prepaid_card_name = 0x7f100360;
        public static final int search_menu_title = 0x7f1003b9;
        public static final int select = 0x7f1003bf;
        public static final int session_expired = 0x7f1003e7;
        public static final int set_app_pin_due_to_device_lock_invalidation = 0x7f1003e8;
        public static final int share_now = 0x7f1003f0;
        public static final int share_zetlet = 0x7f1003f8;
        public static final int sharing_alert_content = 0x7f1003f9;
        public static final int skip = 0x7f100406;
        public static final int something_went_wrong = 0x7f10040a;
        public static final int something_wrong_network_try_again = 0x7f10040c;
        public static final int something_wrong_try_again = 0x7f10040d;
        public static final int sso_please_check_internet_connection = 0x7f100410;
        public static final int status_bar_notification_info_overflow = 0x7f100411;
        public static final int str_unable_to_load_please_try_again = 0x7f100417;
        public static final int swipe_to_pay = 0x7f1004a8;
        public static final int try_again = 0x7f1004fa;
        public static final int unable_to_set_device_lock = 0x7f10050b;
        public static final int upload_button_text = 0x7f100558;
        /**
         * vouchers_count is the second blank final in this group, set to 0x7f100576 by the static
         * block. Code that reads it fetches the number from StringRes each time rather than having
         * it copied in at compile time, unlike code that reads yes or upload_button_text beside
         * it. A change to its value therefore reaches callers without recompiling them.
         */
        public static final int vouchers_count;
        public static final int yes = 0x7f100586;
        public static final int zeta_keypad_backspace_icon_desc = 0x7f100597;
        public static final int zeta_keypad_decimal = 0x7f100598;
        /**
         * The ten digit strings sit on consecutive values, with zeta_keypad_num_k equal to
         * 0x7f100599 plus k; for example, num_7 is 0x7f100599 + 7 = 0x7f1005a0. Each is still its
         * own constant, and nothing in this class derives one from another.
         */
        public static final int zeta_keypad_num_0 = 0x7f100599;
        public static final int zeta_keypad_num_1 = 0x7f10059a;
        public static final int zeta_keypad_num_2 = 0x7f10059b;
        public static final int zeta_keypad_num_3 = 0x7f10059c;
        public static final int zeta_keypad_num_4 = 0x7f10059d;
        public static final int zeta_keypad_num_5 = 0x7f10059e;
        public static final int zeta_keypad_num_6 = 0x7f10059f;
        public static final int zeta_keypad_num_7 = 0x7f1005a0;
        public static final int zeta_keypad_num_8 = 0x7f1005a1;
        public static final int zeta_keypad_num_9 = 0x7f1005a2;
        public static final int zeta_keypad_secure_label = 0x7f1005a3;
        public static final int zeta_user = 0x7f1005aa;
        public static final int zxing_app_name = 0x7f1005b3;
        public static final int zxing_button_ok = 0x7f1005b4;
        public static final int zxing_msg_camera_framework_bug = 0x7f1005b5;
        public static final int zxing_msg_default_status = 0x7f1005b6;

        static {
            // 0x7f100309 lies between path_password_strike_through (0x7f1002f3) and
            // permission_request (0x7f10031b), which matches where pay_with sits by name in the
            // list above. The static block runs in textual order, so pay_with is set before
            // vouchers_count.
            pay_with = 0x7f100309;
            // 0x7f100576 falls between upload_button_text (0x7f100558) and yes (0x7f100586), again
            // in step with the field's place in the list. After this line StringRes initialization
            // is complete, and both blank finals keep these values for the life of the class.
            vouchers_count = 0x7f100576;
        }

        /**
         * The constructor is private, so StringRes cannot be instantiated; every member is static.
         */
        private StringRes() {}
    }

    /**
     * Layout ids, all starting with 0x7f0c. Only dialog_zapp_swipe_to_pay and
     * dialog_zapp_swipe_to_pay_fancy are blank finals; every other field here is an inline
     * constant.
     */
    public static final class LayoutRes {
        public static final int abc_action_bar_title_item = 0x7f0c0000;
        public static final int abc_action_bar_up_container = 0x7f0c0001;
        public static final int abc_action_menu_item_layout = 0x7f0c0002;
        public static final int abc_action_menu_layout = 0x7f0c0003;
        public static final int abc_action_mode_bar = 0x7f0c0004;
        public static final int abc_action_mode_close_item_material = 0x7f0c0005;
        public static final int abc_activity_chooser_view = 0x7f0c0006;
        public static final int abc_activity_chooser_view_list_item = 0x7f0c0007;
        public static final int abc_alert_dialog_button_bar_material = 0x7f0c0008;
        public static final int abc_alert_dialog_material = 0x7f0c0009;
        public static final int abc_alert_dialog_title_material = 0x7f0c000a;
        public static final int abc_dialog_title_material = 0x7f0c000b;
        public static final int abc_expanded_menu_layout = 0x7f0c000c;
        public static final int abc_list_menu_item_checkbox = 0x7f0c000d;
        public static final int abc_list_menu_item_icon = 0x7f0c000e;
        public static final int abc_list_menu_item_layout = 0x7f0c000f;
        public static final int abc_list_menu_item_radio = 0x7f0c0010;
        public static final int abc_popup_menu_header_item_layout = 0x7f0c0011;
        public static final int abc_popup_menu_item_layout = 0x7f0c0012;
        public static final int abc_screen_content_include = 0x7f0c0013;
        public static final int abc_screen_simple = 0x7f0c0014;
        public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0015;
        public static final int abc_screen_toolbar = 0x7f0c0016;
        public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0017;
        public static final int abc_search_view = 0x7f0c0018;
        public static final int abc_select_dialog_material = 0x7f0c0019;
        public static final int abc_tooltip = 0x7f0c001a;
        public static final int activity_base_web_view = 0x7f0c0022;
        public static final int activity_click_from_camera = 0x7f0c0028;
        public static final int activity_confirm_image = 0x7f0c002a;
        public static final int activity_generic_drawer_layout = 0x7f0c0030;
        public static final int activity_generic_web_view = 0x7f0c0031;
        public static final int activity_sign_up_web_view = 0x7f0c0050;
        public static final int configurable_dialog = 0x7f0c0072;
        public static final int custom_tab_icon = 0x7f0c007c;
        public static final int custom_tab_icon_horizontal = 0x7f0c007d;
        public static final int decimal_zeta_key_pad = 0x7f0c0081;
        public static final int design_bottom_navigation_item = 0x7f0c0082;
        public static final int design_bottom_sheet_dialog = 0x7f0c0083;
        public static final int design_layout_snackbar = 0x7f0c0084;
        public static final int design_layout_snackbar_include = 0x7f0c0085;
        public static final int design_layout_tab_icon = 0x7f0c0086;
        public static final int design_layout_tab_text = 0x7f0c0087;
        public static final int design_menu_item_action_area = 0x7f0c0088;
        public static final int design_navigation_item = 0x7f0c0089;
        public static final int design_navigation_item_header = 0x7f0c008a;
        public static final int design_navigation_item_separator = 0x7f0c008b;
        public static final int design_navigation_item_subheader = 0x7f0c008c;
        public static final int design_navigation_menu = 0x7f0c008d;
        public static final int design_navigation_menu_item = 0x7f0c008e;
        public static final int design_text_input_password_icon = 0x7f0c008f;
        public static final int dialog_blocking_loader = 0x7f0c0094;
        public static final int dialog_show_processing = 0x7f0c00a2;
        public static final int dialog_util = 0x7f0c00ab;
        /**
         * This is a blank final, assigned 0x7f0c00ad in the static block below. Reading it
         * initializes LayoutRes, whereas reading an inline layout id such as dialog_util does not,
         * because constant reads are resolved at compile time.
         */
        public static final int dialog_zapp_swipe_to_pay;
        /**
         * Also a blank final, set to 0x7f0c00ae, one above the plain variant. Neither of the two
         * can appear as a case label, so any switch over layout ids has to handle these two with
         * an if and == test or a default branch.
         */
        public static final int dialog_zapp_swipe_to_pay_fancy;
        public static final int double_button_custom_dialog_layout = 0x7f0c00af;
        public static final int double_button_dialog_with_icon_layout = 0x7f0c00b0;
        public static final int fragment_generic_drawer = 0x7f0c00be;
        public static final int generic_fragment_screen = 0x7f0c00d0;
        public static final int layout_zeta_webview = 0x7f0c00f4;
        public static final int notification_action = 0x7f0c0104;
        public static final int notification_action_tombstone = 0x7f0c0105;
        public static final int notification_media_action = 0x7f0c0106;
        public static final int notification_media_cancel_action = 0x7f0c0107;
        public static final int notification_template_big_media = 0x7f0c0108;
        public static final int notification_template_big_media_custom = 0x7f0c0109;
        public static final int notification_template_big_media_narrow = 0x7f0c010a;
        public static final int notification_template_big_media_narrow_custom = 0x7f0c010b;
        public static final int notification_template_custom_big = 0x7f0c010c;
        public static final int notification_template_icon_group = 0x7f0c010d;
        public static final int notification_template_lines_media = 0x7f0c010e;
        public static final int notification_template_media = 0x7f0c010f;
        public static final int notification_template_media_custom = 0x7f0c0110;
        public static final int notification_template_part_chronometer = 0x7f0c0111;
        public static final int notification_template_part_time = 0x7f0c0112;
        public static final int profile_image_chooser_dialog = 0x7f0c0121;
        public static final int psts_tab = 0x7f0c0122;
        public static final int select_dialog_item_material = 0x7f0c0138;
        public static final int select_dialog_multichoice_material = 0x7f0c0139;
        public static final int select_dialog_singlechoice_material = 0x7f0c013a;
        public static final int support_simple_spinner_dropdown_item = 0x7f0c014e;
        public static final int white_zeta_key_pad = 0x7f0c015d;
        public static final int widget_zetawebviewlayout = 0x7f0c015f;
        public static final int zeta_keypad = 0x7f0c0162;
        public static final int zetlet_item_layout = 0x7f0c0165;
        /**
         * LayoutRes.zxing_barcode_scanner (0x7f0c016e) and IdRes.zxing_barcode_scanner
         * (0x7f0a0573) share a name but are different numbers, and so does
         * design_menu_item_action_area (0x7f0c0088 here, 0x7f0a0179 in IdRes). The 0x7f0c and
         * 0x7f0a prefixes show which group a logged number came from.
         */
        public static final int zxing_barcode_scanner = 0x7f0c016e;
        public static final int zxing_capture = 0x7f0c016f;

        static {
            // 0x7f0c00ad, and 0x7f0c00ae on the next line, sit between dialog_util (0x7f0c00ab)
            // and double_button_custom_dialog_layout (0x7f0c00af), the places their names take in
            // the list.
            dialog_zapp_swipe_to_pay = 0x7f0c00ad;
            dialog_zapp_swipe_to_pay_fancy = 0x7f0c00ae;
        }

        /**
         * The constructor is private, so LayoutRes cannot be instantiated.
         */
        private LayoutRes() {}
    }

    /**
     * View and item ids, all starting with 0x7f0a. This group has the most blank finals:
     * cancel_btn, cancel_button, iv_merchant_profile_pic, notification_amount, slide_button,
     * subtitle, tv_amount_to_pay, tv_merchant_address, tv_merchant_name, tv_pay_with_zeta and
     * vouchers. All of them are set in the static block at the end.
     */
    public static final class IdRes {
        public static final int action0 = 0x7f0a0010;
        public static final int action_bar = 0x7f0a0011;
        public static final int action_bar_activity_content = 0x7f0a0012;
        public static final int action_bar_container = 0x7f0a0013;
        public static final int action_bar_root = 0x7f0a0014;
        public static final int action_bar_spinner = 0x7f0a0015;
        public static final int action_bar_subtitle = 0x7f0a0016;
        public static final int action_bar_title = 0x7f0a0017;
        public static final int action_container = 0x7f0a0018;
        public static final int action_context_bar = 0x7f0a0019;
        public static final int action_divider = 0x7f0a001a;
        public static final int action_image = 0x7f0a001b;
        public static final int action_menu_divider = 0x7f0a001c;
        public static final int action_menu_presenter = 0x7f0a001d;
        public static final int action_mode_bar = 0x7f0a001e;
        public static final int action_mode_bar_stub = 0x7f0a001f;
        public static final int action_mode_close_button = 0x7f0a0020;
        public static final int action_text = 0x7f0a0022;
        public static final int actions = 0x7f0a0023;
        public static final int activity_chooser_view_content = 0x7f0a002a;
        public static final int add = 0x7f0a002b;
        public static final int adjust_height = 0x7f0a003f;
        public static final int adjust_width = 0x7f0a0040;
        public static final int alertTitle = 0x7f0a0044;
        public static final int all = 0x7f0a0046;
        public static final int alternate_action = 0x7f0a0049;
        public static final int always = 0x7f0a004a;
        public static final int anti_theft_t9_grid = 0x7f0a0053;
        public static final int async = 0x7f0a0059;
        public static final int auto = 0x7f0a0066;
        /**
         * IdRes.back_arrow (0x7f0a006b) and DrawableRes.back_arrow (0x7f080080) are two ids with
         * one name. So are backspace (0x7f0a006e against 0x7f080083) and loader (0x7f0a02aa
         * against 0x7f0801ea). The compiler cannot tell them apart where an int is expected, so
         * the group name written at the call is what picks the right one.
         */
        public static final int back_arrow = 0x7f0a006b;
        public static final int backspace = 0x7f0a006e;
        public static final int backspace_iv = 0x7f0a006f;
        public static final int basic = 0x7f0a0078;
        public static final int beginning = 0x7f0a0079;
        public static final int blocking = 0x7f0a009c;
        public static final int bold = 0x7f0a009e;
        public static final int bottom = 0x7f0a009f;
        public static final int btn_camera = 0x7f0a00ac;
        public static final int btn_confirm_image_cancel = 0x7f0a00ad;
        public static final int btn_gallery = 0x7f0a00ae;
        public static final int btn_image_cancel = 0x7f0a00b1;
        public static final int btn_layout = 0x7f0a00b4;
        public static final int btn_negative = 0x7f0a00b5;
        public static final int btn_positive = 0x7f0a00b7;
        public static final int btn_upload_image = 0x7f0a00bb;
        public static final int buttonPanel = 0x7f0a00be;
        public static final int calligraphy_tag_id = 0x7f0a00bf;
        public static final int camera_source_preview = 0x7f0a00c1;
        public static final int cancel_action = 0x7f0a00c2;
        /**
         * A blank final, assigned 0x7f0a00c3 in the static block. Despite the similar names, it
         * and cancel_button (0x7f0a00c4) are separate ids, so comparing an id against cancel_btn
         * does not match cancel_button.
         */
        public static final int cancel_btn;
        /**
         * A blank final, 0x7f0a00c4. Because it is read at run time it cannot be a case label, so
         * code that switches on an int id has to test it in a separate branch.
         */
        public static final int cancel_button;
        public static final int center = 0x7f0a00ef;
        public static final int centerCrop = 0x7f0a00f0;
        public static final int center_container = 0x7f0a00f1;
        public static final int chains = 0x7f0a00f4;
        public static final int checkbox = 0x7f0a00fa;
        public static final int chronometer = 0x7f0a00fc;
        public static final int collapseActionView = 0x7f0a010e;
        public static final int confirm_image_view = 0x7f0a0121;
        public static final int constLayout = 0x7f0a0126;
        public static final int container = 0x7f0a0128;
        public static final int contentPanel = 0x7f0a012a;
        public static final int content_progress_bar = 0x7f0a012d;
        public static final int coordinator = 0x7f0a0134;
        public static final int custom = 0x7f0a0143;
        public static final int customPanel = 0x7f0a0144;
        public static final int custom_dialog_cancel_button = 0x7f0a0145;
        public static final int custom_dialog_confirm_button = 0x7f0a0146;
        public static final int custom_dialog_message = 0x7f0a0147;
        public static final int dark = 0x7f0a0158;
        public static final int dataBinding = 0x7f0a0159;
        public static final int decor_content_parent = 0x7f0a0161;
        public static final int default_activity_button = 0x7f0a0162;
        public static final int design_bottom_sheet = 0x7f0a0178;
        public static final int design_menu_item_action_area = 0x7f0a0179;
        public static final int design_menu_item_action_area_stub = 0x7f0a017a;
        public static final int design_menu_item_text = 0x7f0a017b;
        public static final int design_navigation_view = 0x7f0a017c;
        public static final int disableHome = 0x7f0a0183;
        public static final int drawer_error_tv = 0x7f0a018b;
        public static final int drawer_layout = 0x7f0a018d;
        public static final int drawer_template_container = 0x7f0a018f;
        public static final int edit_query = 0x7f0a0194;
        public static final int end = 0x7f0a01a1;
        public static final int end_padder = 0x7f0a01a3;
        public static final int error_layout = 0x7f0a01b7;
        public static final int error_tv = 0x7f0a01ba;
        public static final int expand_activities_button = 0x7f0a01cb;
        public static final int expanded_menu = 0x7f0a01cf;
        public static final int fill = 0x7f0a01db;
        public static final int fitCenter = 0x7f0a01e5;
        public static final int fitXY = 0x7f0a01e6;
        public static final int fixed = 0x7f0a01e7;
        public static final int forever = 0x7f0a01ee;
        public static final int galleryLayout = 0x7f0a01f4;
        public static final int generic_fragment_container = 0x7f0a01f7;
        public static final int ghost_view = 0x7f0a01f9;
        public static final int home = 0x7f0a022f;
        public static final int homeAsUp = 0x7f0a0230;
        public static final int ib_capture_image = 0x7f0a0241;
        public static final int ib_choose_from_gallery = 0x7f0a0242;
        public static final int ib_flash = 0x7f0a0243;
        public static final int icon = 0x7f0a0245;
        public static final int icon_group = 0x7f0a0247;
        public static final int icon_only = 0x7f0a024a;
        public static final int ifRoom = 0x7f0a024d;
        public static final int image = 0x7f0a025a;
        public static final int imageLayout = 0x7f0a025b;
        public static final int info = 0x7f0a026a;
        public static final int italic = 0x7f0a0274;
        public static final int item_touch_helper_previous_elevation = 0x7f0a0279;
        public static final int iv_dialog_icon = 0x7f0a027f;
        public static final int iv_icon = 0x7f0a0283;
        public static final int iv_merchant_profile_pic;
        public static final int largeLabel = 0x7f0a0290;
        public static final int left = 0x7f0a029a;
        public static final int left_backspace = 0x7f0a029b;
        public static final int left_drawer = 0x7f0a029c;
        public static final int light = 0x7f0a029d;
        public static final int line1 = 0x7f0a029e;
        public static final int line3 = 0x7f0a029f;
        public static final int listMode = 0x7f0a02a3;
        public static final int list_item = 0x7f0a02a5;
        public static final int loader = 0x7f0a02aa;
        public static final int lottie_layer_name = 0x7f0a02b0;
        public static final int masked = 0x7f0a02ba;
        public static final int media_actions = 0x7f0a02c2;
        public static final int message = 0x7f0a02cc;
        public static final int middle = 0x7f0a02d4;
        public static final int mini = 0x7f0a02d5;
        public static final int multiply = 0x7f0a02df;
        public static final int navigation_header_container = 0x7f0a02e7;
        public static final int never = 0x7f0a02ed;
        public static final int next_button = 0x7f0a02ee;
        public static final int next_option_iv = 0x7f0a02ef;
        public static final int none = 0x7f0a02f5;
        public static final int normal = 0x7f0a02f6;
        /**
         * A blank final, set to 0x7f0a02f7, one below notification_background (0x7f0a02f8) on the
         * next line. The inline neighbour is a constant expression and can label a switch case;
         * this field cannot.
         */
        public static final int notification_amount;
        public static final int notification_background = 0x7f0a02f8;
        public static final int notification_main_column = 0x7f0a02f9;
        public static final int notification_main_column_container = 0x7f0a02fa;
        public static final int onAttachStateChangeListener = 0x7f0a030b;
        public static final int onDateChanged = 0x7f0a030c;
        public static final int overlay_bg = 0x7f0a0320;
        public static final int packed = 0x7f0a0321;
        public static final int parallax = 0x7f0a0329;
        public static final int parent = 0x7f0a032a;
        public static final int parentPanel = 0x7f0a032b;
        public static final int parent_layout = 0x7f0a032c;
        public static final int parent_matrix = 0x7f0a032d;
        public static final int pin = 0x7f0a034f;
        public static final int progress_circular = 0x7f0a0376;
        public static final int progress_horizontal = 0x7f0a0378;
        public static final int psts_tab_title = 0x7f0a037c;
        public static final int radio = 0x7f0a0381;
        public static final int refresh_icon_iv = 0x7f0a038d;
        public static final int restart = 0x7f0a0395;
        public static final int reverse = 0x7f0a0397;
        public static final int right = 0x7f0a0398;
        public static final int right_drawer = 0x7f0a0399;
        public static final int right_icon = 0x7f0a039a;
        public static final int right_side = 0x7f0a039b;
        public static final int root_view = 0x7f0a03a2;
        public static final int root_view_container = 0x7f0a03a3;
        public static final int save_image_matrix = 0x7f0a03a8;
        public static final int save_non_transition_alpha = 0x7f0a03a9;
        public static final int save_scale_type = 0x7f0a03aa;
        public static final int screen = 0x7f0a03ac;
        public static final int scrollIndicatorDown = 0x7f0a03ae;
        public static final int scrollIndicatorUp = 0x7f0a03af;
        public static final int scrollView = 0x7f0a03b0;
        public static final int scrollable = 0x7f0a03b3;
        public static final int search_badge = 0x7f0a03b4;
        public static final int search_bar = 0x7f0a03b5;
        public static final int search_button = 0x7f0a03b6;
        public static final int search_close_btn = 0x7f0a03b7;
        public static final int search_edit_frame = 0x7f0a03b8;
        public static final int search_go_btn = 0x7f0a03b9;
        public static final int search_mag_icon = 0x7f0a03ba;
        public static final int search_plate = 0x7f0a03bc;
        public static final int search_src_text = 0x7f0a03bd;
        public static final int search_voice_btn = 0x7f0a03be;
        public static final int select_dialog_listview = 0x7f0a03c8;
        public static final int separator_view = 0x7f0a03d9;
        public static final int shortcut = 0x7f0a03f1;
        public static final int showCustom = 0x7f0a03f2;
        public static final int showHome = 0x7f0a03f3;
        public static final int showTitle = 0x7f0a03f4;
        /**
         * A blank final that gets 0x7f0a03fd from the static block, two below
         * slide_button_textview (0x7f0a03ff) on the next line, which is an inline constant.
         * Despite the similar names, the two are different ids.
         */
        public static final int slide_button;
        public static final int slide_button_textview = 0x7f0a03ff;
        public static final int smallLabel = 0x7f0a0400;
        public static final int snackbar_action = 0x7f0a0403;
        public static final int snackbar_text = 0x7f0a0404;
        public static final int spacer = 0x7f0a040b;
        public static final int split_action_bar = 0x7f0a040d;
        public static final int spread = 0x7f0a0410;
        public static final int spread_inside = 0x7f0a0411;
        public static final int src_atop = 0x7f0a0412;
        public static final int src_in = 0x7f0a0413;
        public static final int src_over = 0x7f0a0414;
        public static final int standard = 0x7f0a0415;
        public static final int start = 0x7f0a0416;
        public static final int status_bar_latest_event_content = 0x7f0a041b;
        public static final int submenuarrow = 0x7f0a042d;
        public static final int submit_area = 0x7f0a042e;
        /**
         * A blank final. title, further down, is an inline constant at 0x7f0a0480, so of this pair
         * only title can be used in a switch case or an annotation element.
         */
        public static final int subtitle;
        public static final int swipe_to_pay_layout = 0x7f0a0453;
        public static final int tabMode = 0x7f0a0455;
        public static final int tag_transition_group = 0x7f0a0459;
        public static final int text = 0x7f0a045c;
        public static final int text2 = 0x7f0a045e;
        public static final int textSpacerNoButtons = 0x7f0a0460;
        public static final int textSpacerNoTitle = 0x7f0a0461;
        public static final int textWatcher = 0x7f0a0466;
        public static final int text_input_password_toggle = 0x7f0a0468;
        public static final int text_view_decimal = 0x7f0a0469;
        public static final int text_view_empty = 0x7f0a046a;
        /**
         * text_view_no_0 to text_view_no_9 run consecutively from 0x7f0a046b to 0x7f0a0474, so
         * text_view_no_k is 0x7f0a046b + k; for example, no_5 is 0x7f0a0470. text_view_decimal
         * (0x7f0a0469) and text_view_empty (0x7f0a046a) sit just before that run. Each id is still
         * a separate constant.
         */
        public static final int text_view_no_0 = 0x7f0a046b;
        public static final int text_view_no_1 = 0x7f0a046c;
        public static final int text_view_no_2 = 0x7f0a046d;
        public static final int text_view_no_3 = 0x7f0a046e;
        public static final int text_view_no_4 = 0x7f0a046f;
        public static final int text_view_no_5 = 0x7f0a0470;
        public static final int text_view_no_6 = 0x7f0a0471;
        public static final int text_view_no_7 = 0x7f0a0472;
        public static final int text_view_no_8 = 0x7f0a0473;
        public static final int text_view_no_9 = 0x7f0a0474;
        public static final int textinput_counter = 0x7f0a0475;
        public static final int textinput_error = 0x7f0a0476;
        public static final int time = 0x7f0a0479;
        public static final int title = 0x7f0a0480;
        public static final int titleDividerNoCustom = 0x7f0a0481;
        public static final int title_template = 0x7f0a0485;
        public static final int toolbar = 0x7f0a048e;
        public static final int toolbarFrame = 0x7f0a048f;
        public static final int toolbar_progress_bar = 0x7f0a0493;
        public static final int toolbar_title = 0x7f0a0494;
        public static final int top = 0x7f0a0496;
        public static final int topPanel = 0x7f0a0498;
        public static final int touch_outside = 0x7f0a04a6;
        public static final int transition_current_scene = 0x7f0a04b1;
        public static final int transition_layout_save = 0x7f0a04b2;
        public static final int transition_position = 0x7f0a04b3;
        public static final int transition_scene_layoutid_cache = 0x7f0a04b4;
        public static final int transition_transform = 0x7f0a04b5;
        public static final int tv_amount_to_pay;
        public static final int tv_merchant_address;
        /**
         * This is listed between the two tv_merchant ids but numbered 0x7f0a04f3, above both of
         * them. It is also the only inline constant of the three; the other two are blank finals.
         */
        public static final int tv_message = 0x7f0a04f3;
        public static final int tv_merchant_name;
        public static final int tv_no_bill = 0x7f0a04f4;
        public static final int tv_pay_with_zeta;
        public static final int tv_title = 0x7f0a0504;
        public static final int tv_zeta_secure = 0x7f0a0518;
        public static final int uniform = 0x7f0a051d;
        public static final int up = 0x7f0a0520;
        public static final int useLogo = 0x7f0a052e;
        public static final int view_offset_helper = 0x7f0a0543;
        public static final int visible = 0x7f0a0549;
        /**
         * A blank final. StringRes.vouchers_count is a different id, 0x7f100576, and is also a
         * blank final, so neither can be a case label.
         */
        public static final int vouchers;
        public static final int webview = 0x7f0a0553;
        public static final int wide = 0x7f0a0555;
        public static final int withText = 0x7f0a0557;
        public static final int wrap = 0x7f0a0558;
        public static final int wrap_content = 0x7f0a0559;
        public static final int zapp_web_view = 0x7f0a055c;
        public static final int zapp_web_view_layout = 0x7f0a055d;
        public static final int zeta_web_view = 0x7f0a056a;
        public static final int zxing_back_button = 0x7f0a0572;
        public static final int zxing_barcode_scanner = 0x7f0a0573;
        public static final int zxing_barcode_surface = 0x7f0a0574;
        public static final int zxing_camera_closed = 0x7f0a0575;
        public static final int zxing_camera_error = 0x7f0a0576;
        public static final int zxing_decode = 0x7f0a0577;
        public static final int zxing_decode_failed = 0x7f0a0578;
        public static final int zxing_decode_succeeded = 0x7f0a0579;
        /**
         * IdRes.zxing_possible_result_points (0x7f0a057a) and
         * ColorRes.zxing_possible_result_points (0x7f06022f) share a name. Every IdRes value
         * starts 0x7f0a and every ColorRes value starts 0x7f06, so the two can never be equal,
         * even though both are plain ints.
         */
        public static final int zxing_possible_result_points = 0x7f0a057a;
        public static final int zxing_preview_failed = 0x7f0a057b;
        public static final int zxing_prewiew_size_ready = 0x7f0a057c;
        public static final int zxing_status_view = 0x7f0a057d;
        public static final int zxing_viewfinder_view = 0x7f0a057e;

        static {
            // The static block runs once, in textual order, when IdRes is first initialized.
            // cancel_btn (0x7f0a00c3) and cancel_button (0x7f0a00c4) land right after
            // cancel_action (0x7f0a00c2), in line with their names' place in the list.
            cancel_btn = 0x7f0a00c3;
            cancel_button = 0x7f0a00c4;
            // 0x7f0a0286 places iv_merchant_profile_pic between iv_icon (0x7f0a0283) and
            // largeLabel (0x7f0a0290), the slot its name takes in the list.
            iv_merchant_profile_pic = 0x7f0a0286;
            notification_amount = 0x7f0a02f7;
            slide_button = 0x7f0a03fd;
            // subtitle gets 0x7f0a0432, just after submit_area (0x7f0a042e) and well below title
            // at 0x7f0a0480.
            subtitle = 0x7f0a0432;
            // tv_amount_to_pay gets 0x7f0a04d4, between transition_transform (0x7f0a04b5) and
            // tv_merchant_address (0x7f0a04ef).
            tv_amount_to_pay = 0x7f0a04d4;
            // The two merchant ids are assigned 0x7f0a04ef and 0x7f0a04f1, which leaves tv_message
            // (0x7f0a04f3) above both of them even though it is declared between them.
            tv_merchant_address = 0x7f0a04ef;
            tv_merchant_name = 0x7f0a04f1;
            // tv_pay_with_zeta gets 0x7f0a04f9, between tv_no_bill (0x7f0a04f4) and tv_title
            // (0x7f0a0504).
            tv_pay_with_zeta = 0x7f0a04f9;
            // This is the last assignment. Once this block completes, all eleven blank finals in
            // IdRes hold their ids, and none can be assigned again.
            vouchers = 0x7f0a054b;
        }

        /**
         * The constructor is private, so IdRes cannot be instantiated.
         */
        private IdRes() {}
    }

    /**
     * Drawable ids, all starting with 0x7f08. Nineteen fields here are blank finals filled in by
     * the static block at the end; the rest are inline constants.
     */
    public static final class DrawableRes {
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
        public static final int abc_action_bar_item_background_material = 0x7f080008;
        public static final int abc_btn_borderless_material = 0x7f080009;
        public static final int abc_btn_check_material = 0x7f08000a;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
        public static final int abc_btn_colored_material = 0x7f08000d;
        public static final int abc_btn_default_mtrl_shape = 0x7f08000e;
        public static final int abc_btn_radio_material = 0x7f08000f;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;
        public static final int abc_cab_background_internal_bg = 0x7f080014;
        public static final int abc_cab_background_top_material = 0x7f080015;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;
        public static final int abc_control_background_material = 0x7f080017;
        public static final int abc_dialog_material_background = 0x7f080018;
        public static final int abc_edit_text_material = 0x7f080019;
        public static final int abc_ic_ab_back_material = 0x7f08001a;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001b;
        public static final int abc_ic_clear_material = 0x7f08001c;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;
        public static final int abc_ic_go_search_api_material = 0x7f08001e;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;
        public static final int abc_ic_menu_overflow_material = 0x7f080021;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;
        public static final int abc_ic_search_api_material = 0x7f080025;
        public static final int abc_ic_star_black_16dp = 0x7f080026;
        public static final int abc_ic_star_black_36dp = 0x7f080027;
        public static final int abc_ic_star_black_48dp = 0x7f080028;
        public static final int abc_ic_star_half_black_16dp = 0x7f080029;
        public static final int abc_ic_star_half_black_36dp = 0x7f08002a;
        public static final int abc_ic_star_half_black_48dp = 0x7f08002b;
        public static final int abc_ic_voice_search_api_material = 0x7f08002c;
        public static final int abc_item_background_holo_dark = 0x7f08002d;
        public static final int abc_item_background_holo_light = 0x7f08002e;
        public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
        public static final int abc_list_focused_holo = 0x7f080030;
        public static final int abc_list_longpressed_holo = 0x7f080031;
        public static final int abc_list_pressed_holo_dark = 0x7f080032;
        public static final int abc_list_pressed_holo_light = 0x7f080033;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
        public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
        public static final int abc_list_selector_holo_dark = 0x7f080038;
        public static final int abc_list_selector_holo_light = 0x7f080039;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
        public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
        public static final int abc_ratingbar_indicator_material = 0x7f08003c;
        public static final int abc_ratingbar_material = 0x7f08003d;
        public static final int abc_ratingbar_small_material = 0x7f08003e;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;
        public static final int abc_seekbar_thumb_material = 0x7f080044;
        public static final int abc_seekbar_tick_mark_material = 0x7f080045;
        public static final int abc_seekbar_track_material = 0x7f080046;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
        public static final int abc_spinner_textfield_background_material = 0x7f080048;
        public static final int abc_switch_thumb_material = 0x7f080049;
        public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
        public static final int abc_tab_indicator_material = 0x7f08004b;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
        public static final int abc_text_cursor_material = 0x7f08004d;
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
        public static final int abc_textfield_search_material = 0x7f080058;
        public static final int abc_vector_test = 0x7f080059;
        public static final int add_money_button = 0x7f08006d;
        public static final int alert_triangle = 0x7f080073;
        /**
         * andhrabank is the first of this group's blank finals. Because it is not a constant
         * expression, javac emits a field read on DrawableRes wherever it is used. The first such
         * read runs DrawableRes's static initialization, which sets all nineteen blank finals
         * together.
         */
        public static final int andhrabank;
        public static final int arrow_down = 0x7f080077;
        public static final int avd_hide_password = 0x7f08007d;
        public static final int avd_show_password = 0x7f08007e;
        public static final int axisbank;
        public static final int back_arrow = 0x7f080080;
        public static final int back_button = 0x7f080081;
        public static final int backspace = 0x7f080083;
        public static final int bg_dark_gradient = 0x7f08008e;
        public static final int bg_gradient = 0x7f08008f;
        public static final int bg_gradient_v3 = 0x7f080090;
        public static final int bg_rounded_corners = 0x7f080092;
        public static final int bg_rounded_rect = 0x7f080093;
        public static final int bg_with_border = 0x7f080095;
        public static final int bill_image_bottom_background = 0x7f080099;
        public static final int boi;
        public static final int border = 0x7f0800a3;
        public static final int bottom_rounded_button_view = 0x7f0800a8;
        public static final int bottom_rounded_state_drawable_container = 0x7f0800a9;
        public static final int bottom_rounded_zeta_v3_container_view = 0x7f0800ad;
        public static final int button_back = 0x7f0800b5;
        public static final int camera_click_button_bkg = 0x7f0800b8;
        public static final int camera_click_button_border = 0x7f0800b9;
        public static final int canarabank;
        public static final int centralbank;
        public static final int circle_bg = 0x7f0800cc;
        public static final int circle_tick = 0x7f0800cf;
        public static final int circlenext = 0x7f0800d0;
        public static final int circletick = 0x7f0800d2;
        public static final int circletick_disabled = 0x7f0800d3;
        public static final int citi;
        public static final int coloured_backspace = 0x7f0800e0;
        public static final int common_full_open_on_phone = 0x7f0800e1;
        public static final int common_google_signin_btn_icon_dark = 0x7f0800e2;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800e3;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800e4;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800e5;
        public static final int common_google_signin_btn_icon_disabled = 0x7f0800e6;
        public static final int common_google_signin_btn_icon_light = 0x7f0800e7;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f0800e8;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f0800e9;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800ea;
        public static final int common_google_signin_btn_text_dark = 0x7f0800eb;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0800ec;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f0800ed;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800ee;
        public static final int common_google_signin_btn_text_disabled = 0x7f0800ef;
        public static final int common_google_signin_btn_text_light = 0x7f0800f0;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0800f1;
        public static final int common_google_signin_btn_text_light_normal = 0x7f0800f2;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800f3;
        public static final int cursor = 0x7f0800fa;
        public static final int custom_camera_gradient_background = 0x7f0800fb;
        public static final int custom_camera_gradient_background_upside = 0x7f0800fc;
        public static final int dark_shade_rectangular_button = 0x7f080100;
        public static final int design_bottom_navigation_item_background = 0x7f08010b;
        public static final int design_fab_background = 0x7f08010c;
        public static final int design_ic_visibility = 0x7f08010d;
        public static final int design_ic_visibility_off = 0x7f08010e;
        public static final int design_password_eye = 0x7f08010f;
        public static final int design_snackbar_background = 0x7f080110;
        public static final int dialer_digit = 0x7f080111;
        public static final int divider_vertical = 0x7f080117;
        public static final int edit_camera_icon = 0x7f080119;
        public static final int edit_gallery_icon = 0x7f08011a;
        public static final int edit_pdf_icon = 0x7f08011b;
        public static final int error_icon = 0x7f080121;
        public static final int error_orange_big = 0x7f080123;
        public static final int googleg_disabled_color_18 = 0x7f080136;
        public static final int googleg_standard_color_18 = 0x7f080137;
        public static final int gray_btn_background = 0x7f080138;
        public static final int gray_pin_circle = 0x7f08013a;
        public static final int green_tick = 0x7f08013e;
        public static final int hdfc;
        public static final int hollow_rect = 0x7f08015a;
        public static final int ic_choose_from_gallery = 0x7f080171;
        public static final int ic_clear = 0x7f080172;
        public static final int ic_flash = 0x7f08017d;
        public static final int ic_no_flash = 0x7f080189;
        public static final int ic_toolbar_back = 0x7f08019f;
        public static final int icici;
        public static final int inbox = 0x7f0801cf;
        public static final int indianbank;
        public static final int keypad_next_icon = 0x7f0801dd;
        public static final int keypad_state_next_icon = 0x7f0801de;
        public static final int keypad_v3_state_next_icon = 0x7f0801df;
        public static final int launcher_background = 0x7f0801e4;
        public static final int loader = 0x7f0801ea;
        public static final int loading_orange = 0x7f0801eb;
        public static final int logout_image = 0x7f0801f1;
        public static final int maestro_logo;
        public static final int maharashtrabank;
        /**
         * master_card_1 and master_card_2 are inline constants (0x7f0801f8 and 0x7f0801f9), while
         * master_card_logo two lines down is a blank final at 0x7f0801fa. The same split holds for
         * visa_card_1, visa_card_2 and visa_logo, so in a switch over drawable ids only the
         * numbered ones can be case labels.
         */
        public static final int master_card_1 = 0x7f0801f8;
        public static final int master_card_2 = 0x7f0801f9;
        public static final int master_card_logo;
        public static final int navigation_empty_icon = 0x7f08020a;
        public static final int negative_button_background = 0x7f08020b;
        public static final int no_border_button = 0x7f08020d;
        public static final int no_thumbnail = 0x7f080210;
        public static final int notification_action_background = 0x7f080211;
        public static final int notification_bg = 0x7f080212;
        public static final int notification_bg_low = 0x7f080213;
        public static final int notification_bg_low_normal = 0x7f080214;
        public static final int notification_bg_low_pressed = 0x7f080215;
        public static final int notification_bg_normal = 0x7f080216;
        public static final int notification_bg_normal_pressed = 0x7f080217;
        public static final int notification_icon = 0x7f080218;
        public static final int notification_icon_background = 0x7f080219;
        public static final int notification_template_icon_bg = 0x7f08021a;
        public static final int notification_template_icon_low_bg = 0x7f08021b;
        public static final int notification_tile_bg = 0x7f08021c;
        public static final int notify_panel_notification_icon_bg = 0x7f08021d;
        public static final int overlay_theme_v3 = 0x7f080234;
        public static final int play_btn = 0x7f080248;
        public static final int pnb;
        public static final int positive_button_background = 0x7f080251;
        public static final int psts_background_tab = 0x7f080258;
        public static final int rectangle_rounded_gray_bg = 0x7f080270;
        public static final int rectangle_rounded_white_bg = 0x7f080271;
        public static final int rectangle_top_sides_rounded_gray_bg = 0x7f080274;
        public static final int rectangular_rounded_view = 0x7f080276;
        public static final int rectangular_solid_button = 0x7f080277;
        public static final int red_filled_circle = 0x7f080278;
        public static final int refresh_tranx = 0x7f08027b;
        public static final int round_border_white_60 = 0x7f080282;
        /**
         * round_edges_solid_fill is a blank final (0x7f080283), while the rounded_* fields around
         * it, such as rounded_border_button, are inline. It is therefore the odd one out wherever
         * these ids are used as case labels or annotation values.
         */
        public static final int round_edges_solid_fill;
        public static final int rounded_border_button = 0x7f080285;
        public static final int rounded_border_card = 0x7f080286;
        public static final int rounded_border_opacity_5_radius_4 = 0x7f08028a;
        public static final int rounded_border_opacity_5_radius_8 = 0x7f08028b;
        public static final int rounded_border_transparent_card = 0x7f080290;
        public static final int rounded_borders_theme_container = 0x7f080295;
        public static final int rounded_corners_solid_fill_selected = 0x7f08029a;
        public static final int rounded_dark_bg = 0x7f08029b;
        public static final int rounded_dark_solid_view = 0x7f08029c;
        public static final int rounded_rectangle_v3_gradient_end;
        public static final int rounded_solid_button = 0x7f0802a4;
        public static final int rupay_logo;
        public static final int sbi;
        public static final int share_video_icon = 0x7f0802c0;
        public static final int small_white_cursor = 0x7f0802ce;
        public static final int sso_poweradd_progress_bar = 0x7f0802d2;
        public static final int state_drawable_white_container = 0x7f0802d4;
        public static final int success = 0x7f0802d8;
        public static final int thumb_slide_button = 0x7f0802f0;
        public static final int tick_icon = 0x7f0802f1;
        public static final int title_block_bg_gradient = 0x7f0802f3;
        public static final int toggle_switch_thumb = 0x7f0802f5;
        public static final int toggle_switch_track = 0x7f0802f6;
        public static final int tooltip_frame_dark = 0x7f0802f8;
        public static final int tooltip_frame_light = 0x7f0802f9;
        public static final int top_rounded_red_bg = 0x7f0802fb;
        public static final int top_rounded_secondary_theme_bg = 0x7f0802fc;
        public static final int top_rounded_white_container_layout = 0x7f0802fe;
        public static final int top_spaced_rectangular_rounded_view = 0x7f0802ff;
        public static final int ubi;
        public static final int user_circle = 0x7f080319;
        public static final int user_img = 0x7f08031a;
        public static final int video_loading = 0x7f08031f;
        public static final int visa_card_1 = 0x7f080321;
        public static final int visa_card_2 = 0x7f080322;
        public static final int visa_logo;
        public static final int webview_progress_bar = 0x7f080327;
        public static final int white_button_bg_with_border = 0x7f08032a;
        public static final int white_button_border = 0x7f08032b;
        public static final int white_dialer_digit = 0x7f08032d;
        /**
         * DrawableRes.white_pin_circle (0x7f08032f) and ColorRes.white_pin_circle (0x7f0601c8) are
         * different ids with one name, as are common_google_signin_btn_text_dark and
         * common_google_signin_btn_text_light in both groups. The 0x7f08 and 0x7f06 prefixes tell
         * them apart in a log.
         */
        public static final int white_pin_circle = 0x7f08032f;
        public static final int white_rectangle_top_radius_6dp = 0x7f080336;
        public static final int white_rounded_rectangle = 0x7f080337;
        public static final int yellow_highlight_bg = 0x7f08033d;
        public static final int z0_backspace_icon = 0x7f080341;
        public static final int z0_logo_white = 0x7f080342;
        public static final int z1_homescreen_user_profilesmall = 0x7f080344;
        public static final int z_orange_rounded_border_button = 0x7f08034c;
        public static final int z_orange_rounded_solid_button = 0x7f08034d;
        public static final int zeta_logo_text = 0x7f080359;
        public static final int zeta_v3_dialer_digit = 0x7f08035d;
        public static final int zeta_water_mark = 0x7f08035e;

        static {
            // The block runs once, in textual order, when DrawableRes initializes. andhrabank's
            // 0x7f080075 falls between alert_triangle (0x7f080073) and arrow_down (0x7f080077).
            // axisbank's 0x7f08007f, on the next line, falls between avd_show_password
            // (0x7f08007e) and back_arrow (0x7f080080).
            andhrabank = 0x7f080075;
            axisbank = 0x7f08007f;
            // 0x7f0800a2 is one below border (0x7f0800a3), the field declared right after boi.
            boi = 0x7f0800a2;
            // canarabank takes 0x7f0800ba, one above camera_click_button_border (0x7f0800b9).
            // centralbank, on the next line, takes 0x7f0800c6, below circle_bg (0x7f0800cc).
            canarabank = 0x7f0800ba;
            centralbank = 0x7f0800c6;
            // 0x7f0800d5 follows circletick_disabled (0x7f0800d3), the inline field declared just
            // before citi.
            citi = 0x7f0800d5;
            // hdfc's 0x7f080151 lies between green_tick (0x7f08013e) and hollow_rect (0x7f08015a).
            hdfc = 0x7f080151;
            // icici gets 0x7f0801aa, between ic_toolbar_back (0x7f08019f) and inbox (0x7f0801cf).
            // indianbank, on the next line, gets 0x7f0801d4, between inbox and keypad_next_icon
            // (0x7f0801dd).
            icici = 0x7f0801aa;
            indianbank = 0x7f0801d4;
            // maestro_logo (0x7f0801f4), maharashtrabank (0x7f0801f5) and, two lines on,
            // master_card_logo (0x7f0801fa) are interleaved with the inline ids that run from
            // logout_image (0x7f0801f1) to master_card_2 (0x7f0801f9).
            maestro_logo = 0x7f0801f4;
            maharashtrabank = 0x7f0801f5;
            master_card_logo = 0x7f0801fa;
            // pnb's 0x7f080250 sits between play_btn (0x7f080248) and positive_button_background
            // (0x7f080251).
            pnb = 0x7f080250;
            // 0x7f080283 falls between round_border_white_60 (0x7f080282) and
            // rounded_border_button (0x7f080285).
            round_edges_solid_fill = 0x7f080283;
            // 0x7f0802a3 is one below rounded_solid_button (0x7f0802a4), the inline field declared
            // right after rounded_rectangle_v3_gradient_end.
            rounded_rectangle_v3_gradient_end = 0x7f0802a3;
            // rupay_logo gets 0x7f0802a9 and sbi gets the next value, 0x7f0802aa; both are below
            // share_video_icon (0x7f0802c0).
            rupay_logo = 0x7f0802a9;
            sbi = 0x7f0802aa;
            // ubi's 0x7f08030e comes before user_circle (0x7f080319), the next field in the list.
            ubi = 0x7f08030e;
            // visa_logo is 0x7f080323, one above visa_card_2. After this line every blank final in
            // DrawableRes is set and cannot be reassigned, because a final field allows only one
            // assignment.
            visa_logo = 0x7f080323;
        }

        /**
         * The constructor is private, so DrawableRes cannot be instantiated.
         */
        private DrawableRes() {}
    }

    /**
     * Colour ids, all starting with 0x7f06. black_transparent is this group's only blank final and
     * is set in the static block at the end.
     */
    public static final class ColorRes {
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;
        public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;
        public static final int abc_btn_colored_borderless_text_material = 0x7f060002;
        public static final int abc_btn_colored_text_material = 0x7f060003;
        public static final int abc_color_highlight_material = 0x7f060004;
        public static final int abc_hint_foreground_material_dark = 0x7f060005;
        public static final int abc_hint_foreground_material_light = 0x7f060006;
        public static final int abc_input_method_navigation_guard = 0x7f060007;
        public static final int abc_primary_text_disable_only_material_dark = 0x7f060008;
        public static final int abc_primary_text_disable_only_material_light = 0x7f060009;
        public static final int abc_primary_text_material_dark = 0x7f06000a;
        public static final int abc_primary_text_material_light = 0x7f06000b;
        public static final int abc_search_url_text = 0x7f06000c;
        public static final int abc_search_url_text_normal = 0x7f06000d;
        public static final int abc_search_url_text_pressed = 0x7f06000e;
        public static final int abc_search_url_text_selected = 0x7f06000f;
        public static final int abc_secondary_text_material_dark = 0x7f060010;
        public static final int abc_secondary_text_material_light = 0x7f060011;
        public static final int abc_tint_btn_checkable = 0x7f060012;
        public static final int abc_tint_default = 0x7f060013;
        public static final int abc_tint_edittext = 0x7f060014;
        public static final int abc_tint_seek_thumb = 0x7f060015;
        public static final int abc_tint_spinner = 0x7f060016;
        public static final int abc_tint_switch_track = 0x7f060017;
        public static final int accent_material_dark = 0x7f06001a;
        public static final int accent_material_light = 0x7f06001b;
        public static final int action_bar_bg = 0x7f06001c;
        public static final int action_bar_btn_disabled_txt = 0x7f06001e;
        public static final int action_bar_btn_enabled_txt = 0x7f06001f;
        public static final int action_bar_btn_pressed_txt = 0x7f060020;
        public static final int action_bar_hint = 0x7f060022;
        public static final int action_bar_txt = 0x7f060023;
        public static final int amount_value = 0x7f060027;
        public static final int background_floating_material_dark = 0x7f06002e;
        public static final int background_floating_material_light = 0x7f06002f;
        public static final int background_material_dark = 0x7f060030;
        public static final int background_material_light = 0x7f060031;
        public static final int black = 0x7f060037;
        /**
         * Numeric suffixes order as text, not as numbers. black_05, black_10, black_2, black_20,
         * black_222 and black_3 take 0x7f060038 to 0x7f06003d in that order, so black_2 has a
         * higher value than black_10. Find a shade by its exact name.
         */
        public static final int black_05 = 0x7f060038;
        public static final int black_10 = 0x7f060039;
        public static final int black_2 = 0x7f06003a;
        public static final int black_20 = 0x7f06003b;
        public static final int black_222 = 0x7f06003c;
        public static final int black_3 = 0x7f06003d;
        public static final int black_4 = 0x7f06003e;
        public static final int black_40 = 0x7f06003f;
        public static final int black_50 = 0x7f060040;
        public static final int black_60 = 0x7f060041;
        public static final int black_70 = 0x7f060042;
        public static final int black_80 = 0x7f060043;
        public static final int black_all_3 = 0x7f060044;
        /**
         * A blank final, assigned 0x7f060045 in the static block. Every other ColorRes field is an
         * inline constant, so this is the only colour id that cannot be a case label and whose
         * reads go through ColorRes at run time.
         */
        public static final int black_transparent;
        public static final int bright_foreground_disabled_material_dark = 0x7f060047;
        public static final int bright_foreground_disabled_material_light = 0x7f060048;
        public static final int bright_foreground_inverse_material_dark = 0x7f060049;
        public static final int bright_foreground_inverse_material_light = 0x7f06004a;
        public static final int bright_foreground_material_dark = 0x7f06004b;
        public static final int bright_foreground_material_light = 0x7f06004c;
        public static final int brown_1 = 0x7f06004d;
        public static final int brown_2 = 0x7f06004e;
        public static final int btn_disabled = 0x7f060051;
        public static final int btn_disabled_txt = 0x7f060052;
        public static final int btn_enabled = 0x7f060053;
        public static final int btn_enabled_txt = 0x7f060054;
        public static final int btn_pressed = 0x7f060055;
        public static final int btn_pressed_txt = 0x7f060056;
        public static final int btn_unfocussed_enabled = 0x7f060057;
        public static final int btn_unfocussed_pressed = 0x7f060058;
        public static final int button_material_dark = 0x7f06005a;
        public static final int button_material_light = 0x7f06005b;
        public static final int button_text_color = 0x7f06005c;

        public static final int colorAccent = 0x7f06006d;
        public static final int colorPrimary = 0x7f06006e;
        public static final int colorPrimaryDark = 0x7f06006f;
        public static final int color_221C46 = 0x7f060071;
        public static final int color_5A5469 = 0x7f060073;
        public static final int common_google_signin_btn_text_dark = 0x7f06007d;
        public static final int common_google_signin_btn_text_dark_default = 0x7f06007e;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f06007f;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f060080;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f060081;
        public static final int common_google_signin_btn_text_light = 0x7f060082;
        public static final int common_google_signin_btn_text_light_default = 0x7f060083;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f060084;
        public static final int common_google_signin_btn_text_light_focused = 0x7f060085;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f060086;
        public static final int common_google_signin_btn_tint = 0x7f060087;
        public static final int connection_type_color = 0x7f060088;
        public static final int custom_camera_click_button_camera = 0x7f060090;
        public static final int custom_camera_no_bill_color = 0x7f060091;
        public static final int custom_camera_title_color = 0x7f060092;
        public static final int dark_black = 0x7f060093;
        public static final int design_bottom_navigation_shadow_color = 0x7f060096;
        public static final int design_error = 0x7f060097;
        public static final int design_fab_shadow_end_color = 0x7f060098;
        public static final int design_fab_shadow_mid_color = 0x7f060099;
        public static final int design_fab_shadow_start_color = 0x7f06009a;
        public static final int design_fab_stroke_end_inner_color = 0x7f06009b;
        public static final int design_fab_stroke_end_outer_color = 0x7f06009c;
        public static final int design_fab_stroke_top_inner_color = 0x7f06009d;
        public static final int design_fab_stroke_top_outer_color = 0x7f06009e;
        public static final int design_snackbar_background_color = 0x7f06009f;
        public static final int design_tint_password_toggle = 0x7f0600a0;
        public static final int dialog_text = 0x7f0600ab;
        public static final int dialog_title = 0x7f0600ac;
        public static final int dim_foreground_disabled_material_dark = 0x7f0600ae;
        public static final int dim_foreground_disabled_material_light = 0x7f0600af;
        public static final int dim_foreground_material_dark = 0x7f0600b0;
        public static final int dim_foreground_material_light = 0x7f0600b1;
        public static final int error_color_material = 0x7f0600b4;
        public static final int faded_black = 0x7f0600b5;
        public static final int fixme_gray_background = 0x7f0600b6;
        public static final int fixme_gray_separator = 0x7f0600b7;
        public static final int foreground_material_dark = 0x7f0600b8;
        public static final int foreground_material_light = 0x7f0600b9;
        public static final int full_circle_color = 0x7f0600ba;
        /**
         * The same text ordering applies here. gray_1, gray_10 and gray_11 take 0x7f0600c0 to
         * 0x7f0600c2, and gray_2 resumes at 0x7f0600c5, so gray_10 lies next to gray_1 in value,
         * not next to gray_9 (0x7f0600cc).
         */
        public static final int gray_1 = 0x7f0600c0;
        public static final int gray_10 = 0x7f0600c1;
        public static final int gray_11 = 0x7f0600c2;
        public static final int gray_2 = 0x7f0600c5;
        public static final int gray_3 = 0x7f0600c6;
        public static final int gray_4 = 0x7f0600c7;
        public static final int gray_5 = 0x7f0600c8;
        public static final int gray_6 = 0x7f0600c9;
        public static final int gray_7 = 0x7f0600ca;
        public static final int gray_8 = 0x7f0600cb;
        public static final int gray_9 = 0x7f0600cc;
        public static final int gray_bg = 0x7f0600cd;
        public static final int gray_bg_1 = 0x7f0600ce;
        public static final int gray_bg_2 = 0x7f0600cf;
        public static final int gray_hint = 0x7f0600d0;
        public static final int green = 0x7f0600d2;
        public static final int half_circle_color = 0x7f0600d5;
        public static final int highlighted_text_material_dark = 0x7f0600da;
        public static final int highlighted_text_material_light = 0x7f0600db;
        public static final int hint = 0x7f0600dc;
        public static final int hint_text_color = 0x7f0600dd;
        public static final int input_text = 0x7f0600eb;
        public static final int keypad_color = 0x7f0600f1;
        public static final int keypad_digit_color = 0x7f0600f2;
        public static final int keypad_pressed_color = 0x7f0600f3;
        public static final int keypad_secure_text_color = 0x7f0600f4;
        public static final int keypad_textnew_color = 0x7f0600f5;
        public static final int label_text = 0x7f0600f7;
        public static final int lighter_black_transparent = 0x7f0600f9;
        public static final int line_separator = 0x7f0600fa;
        public static final int link = 0x7f0600fb;
        public static final int marigold = 0x7f0600fd;
        public static final int material_blue_grey_800 = 0x7f0600fe;
        public static final int material_blue_grey_900 = 0x7f0600ff;
        public static final int material_blue_grey_950 = 0x7f060100;
        public static final int material_deep_teal_200 = 0x7f060101;
        public static final int material_deep_teal_500 = 0x7f060102;
        /**
         * material_grey_100, 300, 50, 600, 800, 850 and 900 run from 0x7f060103 to 0x7f060109 in
         * that text order, which puts 50 (0x7f060105) after 300 (0x7f060104).
         */
        public static final int material_grey_100 = 0x7f060103;
        public static final int material_grey_300 = 0x7f060104;
        public static final int material_grey_50 = 0x7f060105;
        public static final int material_grey_600 = 0x7f060106;
        public static final int material_grey_800 = 0x7f060107;
        public static final int material_grey_850 = 0x7f060108;
        public static final int material_grey_900 = 0x7f060109;
        public static final int mc_hint_color = 0x7f06010a;
        public static final int mc_text_color = 0x7f06010b;
        public static final int nav_bar_color = 0x7f06010f;
        public static final int notification_action_color_filter = 0x7f060112;
        public static final int notification_icon_bg_color = 0x7f060113;
        public static final int notification_material_background_media_default_color = 0x7f060114;
        public static final int primary_dark_material_dark = 0x7f060128;
        public static final int primary_dark_material_light = 0x7f060129;
        public static final int primary_material_dark = 0x7f06012a;
        public static final int primary_material_light = 0x7f06012b;
        public static final int primary_text_default_material_dark = 0x7f06012c;
        public static final int primary_text_default_material_light = 0x7f06012d;
        public static final int primary_text_disabled_material_dark = 0x7f06012e;
        public static final int primary_text_disabled_material_light = 0x7f06012f;
        public static final int psts_background_tab_pressed = 0x7f060130;
        public static final int psts_background_tab_pressed_ripple = 0x7f060131;
        /**
         * purple_20 (0x7f060134) sits between purple_2 (0x7f060133) and purple_3 (0x7f060135), and
         * purple_40 (0x7f060137) between purple_4 and purple_5. purple_95 (0x7f06013c) ends the
         * numbered run.
         */
        public static final int purple_1 = 0x7f060132;
        public static final int purple_2 = 0x7f060133;
        public static final int purple_20 = 0x7f060134;
        public static final int purple_3 = 0x7f060135;
        public static final int purple_4 = 0x7f060136;
        public static final int purple_40 = 0x7f060137;
        public static final int purple_5 = 0x7f060138;
        public static final int purple_6 = 0x7f060139;
        public static final int purple_7 = 0x7f06013a;
        public static final int purple_8 = 0x7f06013b;
        public static final int purple_95 = 0x7f06013c;
        public static final int purple_transparent = 0x7f060140;
        public static final int red = 0x7f060148;
        public static final int ripple_material_dark = 0x7f06014e;
        public static final int ripple_material_light = 0x7f06014f;
        public static final int rounded_border_button_fill = 0x7f060150;
        public static final int rounded_button = 0x7f060152;
        public static final int secondary_text_default_material_dark = 0x7f060154;
        public static final int secondary_text_default_material_light = 0x7f060155;
        public static final int secondary_text_disabled_material_dark = 0x7f060156;
        public static final int secondary_text_disabled_material_light = 0x7f060157;
        public static final int sso_power_add_content_loader_color = 0x7f060162;
        public static final int status_bar_color = 0x7f060163;
        public static final int status_bar_color_send_activity = 0x7f060164;
        public static final int switch_thumb_disabled_material_dark = 0x7f060185;
        public static final int switch_thumb_disabled_material_light = 0x7f060186;
        public static final int switch_thumb_material_dark = 0x7f060187;
        public static final int switch_thumb_material_light = 0x7f060188;
        public static final int switch_thumb_normal_material_dark = 0x7f060189;
        public static final int switch_thumb_normal_material_light = 0x7f06018a;
        public static final int tab_bg = 0x7f06018b;
        public static final int tab_pressed_selected = 0x7f06018d;
        public static final int tab_selected = 0x7f06018e;
        public static final int textview_subtitle = 0x7f060199;
        public static final int textview_subtitle_light = 0x7f06019a;
        public static final int textview_title = 0x7f06019b;
        public static final int thumb_purple_light = 0x7f06019c;
        public static final int toggle_thumb_color_selected = 0x7f06019f;
        public static final int toggle_thumb_color_unselected = 0x7f0601a0;
        public static final int toggle_track_color_selected = 0x7f0601a1;
        public static final int toggle_track_color_unselected = 0x7f0601a2;
        public static final int tooltip_background_dark = 0x7f0601a8;
        public static final int tooltip_background_light = 0x7f0601a9;
        public static final int upload_button_text_color = 0x7f0601af;
        public static final int upload_img_button_color = 0x7f0601b0;
        public static final int upload_img_button_pressed_color = 0x7f0601b1;
        public static final int upload_img_button_separator = 0x7f0601b2;
        public static final int web_view_color = 0x7f0601b5;
        public static final int white = 0x7f0601b7;
        /**
         * white_05 to white_95 run from 0x7f0601b8 to 0x7f0601c4 in text order, so white_2
         * (0x7f0601bb) follows white_15 (0x7f0601ba) rather than white_05.
         */
        public static final int white_05 = 0x7f0601b8;
        public static final int white_10 = 0x7f0601b9;
        public static final int white_15 = 0x7f0601ba;
        public static final int white_2 = 0x7f0601bb;
        public static final int white_30 = 0x7f0601bc;
        public static final int white_40 = 0x7f0601bd;
        public static final int white_50 = 0x7f0601be;
        public static final int white_60 = 0x7f0601bf;
        public static final int white_69 = 0x7f0601c0;
        public static final int white_70 = 0x7f0601c1;
        public static final int white_75 = 0x7f0601c2;
        public static final int white_80 = 0x7f0601c3;
        public static final int white_95 = 0x7f0601c4;
        public static final int white_border_button_text_color = 0x7f0601c5;
        public static final int white_keypad_pressed_color = 0x7f0601c6;
        public static final int white_keypad_text_color = 0x7f0601c7;
        public static final int white_pin_circle = 0x7f0601c8;
        public static final int yellow = 0x7f0601c9;
        public static final int yellow_1 = 0x7f0601ca;
        public static final int yellow_2 = 0x7f0601cb;
        public static final int yellow_3 = 0x7f0601cc;
        public static final int z_orange_dark = 0x7f0601ce;
        public static final int z_orange_primary = 0x7f0601cf;
        public static final int z_orange_progress_circle = 0x7f0601d0;
        public static final int zeta_green_btn_enabled_color = 0x7f0601d2;
        public static final int zeta_green_btn_pressed_color = 0x7f0601d3;
        public static final int zeta_theme_dark = 0x7f0601d5;
        public static final int zeta_theme_light = 0x7f0601d6;
        public static final int zeta_theme_primary = 0x7f0601d7;
        public static final int zeta_theme_secondary = 0x7f0601d8;
        public static final int zeta_theme_secondary_dark = 0x7f0601d9;
        public static final int zeta_v2_theme_primary = 0x7f0601da;
        public static final int zeta_v3_btn_selected = 0x7f0601dc;
        public static final int zeta_v3_btn_unselected = 0x7f0601de;
        public static final int zeta_v3_containers_bg = 0x7f0601e2;
        public static final int zeta_v3_containers_on_click_bg = 0x7f0601e3;
        public static final int zeta_v3_cursor = 0x7f0601e4;
        public static final int zeta_v3_dark_bg_color = 0x7f0601e5;
        public static final int zeta_v3_dark_bg_separator_color = 0x7f0601e6;
        public static final int zeta_v3_dark_bg_text_color = 0x7f0601e7;
        public static final int zeta_v3_dark_separator = 0x7f0601e8;
        public static final int zeta_v3_darker_bg_color = 0x7f0601eb;
        public static final int zeta_v3_dialog_item_bg_color = 0x7f0601ec;
        public static final int zeta_v3_error_color = 0x7f0601ed;
        public static final int zeta_v3_faded_text_color = 0x7f0601ee;
        public static final int zeta_v3_gradient_begin = 0x7f0601ef;
        public static final int zeta_v3_gradient_end = 0x7f0601f0;
        public static final int zeta_v3_gradient_end_30 = 0x7f0601f1;
        public static final int zeta_v3_green = 0x7f0601f4;
        public static final int zeta_v3_green_dark = 0x7f0601f5;
        public static final int zeta_v3_hamburger_gradient_end = 0x7f0601f8;
        public static final int zeta_v3_hamburger_gradient_start = 0x7f0601f9;
        public static final int zeta_v3_home_separator_color = 0x7f060203;
        public static final int zeta_v3_keypad_bg = 0x7f060204;
        public static final int zeta_v3_keypad_pressed_bg = 0x7f060205;
        public static final int zeta_v3_keypad_text = 0x7f060206;
        public static final int zeta_v3_light_bg = 0x7f060207;
        public static final int zeta_v3_light_overlay_end_color = 0x7f060208;
        public static final int zeta_v3_light_overlay_start_color = 0x7f060209;
        public static final int zeta_v3_line_separator = 0x7f06020b;
        public static final int zeta_v3_notifier_text = 0x7f06020c;
        public static final int zeta_v3_overlay_end_color = 0x7f06020d;
        public static final int zeta_v3_overlay_hamburger_gradient_end = 0x7f06020e;
        public static final int zeta_v3_overlay_hamburger_gradient_start = 0x7f06020f;
        public static final int zeta_v3_overlay_start_color = 0x7f060210;
        public static final int zeta_v3_progress_bar = 0x7f060212;
        public static final int zeta_v3_prominent_text_color = 0x7f060218;
        public static final int zeta_v3_separator = 0x7f060219;
        public static final int zeta_v3_separator_selected_color = 0x7f06021a;
        public static final int zeta_v3_text_focussed = 0x7f06021e;
        public static final int zeta_v3_theme_separator = 0x7f06021f;
        public static final int zeta_v3_theme_subtitle_text_color = 0x7f060220;
        public static final int zeta_v3_title_block_gradient_begin = 0x7f060221;
        public static final int zeta_v3_title_block_gradient_end = 0x7f060222;
        public static final int zxing_custom_possible_result_points = 0x7f06022b;
        public static final int zxing_custom_result_view = 0x7f06022c;
        public static final int zxing_custom_viewfinder_laser = 0x7f06022d;
        public static final int zxing_custom_viewfinder_mask = 0x7f06022e;
        public static final int zxing_possible_result_points = 0x7f06022f;
        public static final int zxing_result_view = 0x7f060230;
        public static final int zxing_status_text = 0x7f060231;
        public static final int zxing_transparent = 0x7f060232;
        public static final int zxing_viewfinder_laser = 0x7f060233;
        public static final int zxing_viewfinder_mask = 0x7f060234;

        static {
            // 0x7f060045 places black_transparent after black_all_3 (0x7f060044) and before
            // bright_foreground_disabled_material_dark (0x7f060047).
            black_transparent = 0x7f060045;
        }

        /**
         * The constructor is private, so ColorRes cannot be instantiated. With this, neither the
         * outer class nor any of the six groups can be.
         */
        private ColorRes() {}
    }
}
