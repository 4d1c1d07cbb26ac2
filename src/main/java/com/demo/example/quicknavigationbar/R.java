package com.demo.example.quicknavigationbar;

/** Application-specific resources. */
public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int material_colors = 2130903040;
  }

  public static final class attr {
    private attr() {}

    public static final int colorSeekBarBarHeight = 2130968867;
    public static final int colorSeekBarBorderColor = 2130968868;
    public static final int colorSeekBarBorderSize = 2130968869;
    public static final int colorSeekBarColorSeeds = 2130968870;
    public static final int colorSeekBarMaxProgress = 2130968871;
    public static final int colorSeekBarProgress = 2130968872;
    public static final int colorSeekBarRadius = 2130968873;
    public static final int colorSeekBarShowThumb = 2130968874;
    public static final int colorSeekBarVertical = 2130968875;
    public static final int duration = 2130969022;
    public static final int endRadius = 2130969041;
    public static final int rippleColor = 2130969578;
    public static final int rippleType = 2130969579;
    public static final int startRadius = 2130969655;
    public static final int strokeWidth = 2130969669;
    public static final int ti_lineHeight = 2130969801;
    public static final int ti_lineMargin = 2130969802;
    public static final int ti_lineWidth = 2130969803;
    public static final int ti_lineWidthSelected = 2130969804;
    public static final int ti_selectedLineDrawable = 2130969805;
    public static final int ti_tooltipHeight = 2130969806;
    public static final int ti_tooltipWidth = 2130969807;
    public static final int ti_unselectedLineDrawable = 2130969808;
  }

  public static final class color {
    private color() {}

    public static final int adview_color = 2131099675;
    public static final int anim_color2 = 2131099678;
    public static final int battery_color = 2131099683;
    public static final int black = 2131099684;
    public static final int card_bg = 2131099697;
    public static final int card_bg_main = 2131099698;
    public static final int color1 = 2131099703;
    public static final int color2 = 2131099704;
    public static final int color3 = 2131099705;
    public static final int color4 = 2131099706;
    public static final int color5 = 2131099707;
    public static final int color6 = 2131099708;
    public static final int color7 = 2131099709;
    public static final int color8 = 2131099710;
    public static final int colorAccent = 2131099711;
    public static final int colorPrimary = 2131099713;
    public static final int colorPrimaryDark = 2131099714;
    public static final int colorTransparent = 2131099715;
    public static final int color_1 = 2131099716;
    public static final int color_10 = 2131099717;
    public static final int color_11 = 2131099718;
    public static final int color_12 = 2131099719;
    public static final int color_13 = 2131099720;
    public static final int color_14 = 2131099721;
    public static final int color_15 = 2131099722;
    public static final int color_2 = 2131099723;
    public static final int color_3 = 2131099724;
    public static final int color_4 = 2131099725;
    public static final int color_5 = 2131099726;
    public static final int color_6 = 2131099727;
    public static final int color_7 = 2131099728;
    public static final int color_8 = 2131099729;
    public static final int color_9 = 2131099730;
    public static final int color_blue = 2131099731;
    public static final int color_negative_btn = 2131099732;
    public static final int color_red = 2131099733;
    public static final int darkgrey = 2131099746;
    public static final int error = 2131099789;
    public static final int gradstart = 2131099794;
    public static final int icon_unselected = 2131099797;
    public static final int metallic_gradient_color_2 = 2131100366;
    public static final int on_primary = 2131100424;
    public static final int on_primary_container = 2131100425;
    public static final int on_surface = 2131100426;
    public static final int on_surface_variant = 2131100427;
    public static final int outline = 2131100428;
    public static final int outline_variant = 2131100429;
    public static final int primary = 2131100430;
    public static final int primary_ripple = 2131100435;
    public static final int sub_card_bg_metallic_black = 2131100446;
    public static final int surface_container = 2131100447;
    public static final int surface_container_highest = 2131100448;
    public static final int surface_container_lowest = 2131100449;
    public static final int switch_thumb_color1 = 2131100450;
    public static final int switch_thumb_disabled_material_dark = 2131100451;
    public static final int switch_thumb_disabled_material_light = 2131100452;
    public static final int switch_thumb_material_dark = 2131100453;
    public static final int switch_thumb_material_light = 2131100454;
    public static final int switch_thumb_normal_material_dark = 2131100455;
    public static final int switch_thumb_normal_material_light = 2131100456;
    public static final int switch_track_color = 2131100457;
    public static final int teal_700 = 2131100458;
    public static final int text_color = 2131100459;
    public static final int transparent = 2131100462;
    public static final int white = 2131100463;
  }

  public static final class dimen {
    private dimen() {}

    public static final int _48sdp = 2131165615;
    public static final int nav_bar_size = 2131166606;
  }

  public static final class drawable {
    private drawable() {}

    public static final int app_icon = 2131230842;
    public static final int bg_1 = 2131230846;
    public static final int bg_animation = 2131230847;
    public static final int bg_battery = 2131230848;
    public static final int bg_color = 2131230849;
    public static final int bg_emoji = 2131230850;
    public static final int bg_gradiant = 2131230851;
    public static final int bg_image = 2131230852;
    public static final int btn_negative_bg = 2131230858;
    public static final int btn_positive_bg = 2131230859;
    public static final int circle_solid_fill = 2131230864;
    public static final int circle_text = 2131230865;
    public static final int circular_line = 2131230866;
    public static final int circular_solid_line = 2131230867;
    public static final int color_1_bg = 2131230868;
    public static final int color_2_bg = 2131230869;
    public static final int color_3_bg = 2131230870;
    public static final int color_4_bg = 2131230871;
    public static final int color_5_bg = 2131230872;
    public static final int color_6_bg = 2131230873;
    public static final int color_7_bg = 2131230874;
    public static final int color_8_bg = 2131230875;
    public static final int colorseleted_item = 2131230876;
    public static final int custom_checkbox = 2131230898;
    public static final int dialog_bg = 2131230904;
    public static final int dot_shape = 2131230905;
    public static final int edt_bg = 2131230906;
    public static final int feedback = 2131230912;
    public static final int feedback_image = 2131230913;
    public static final int fillstar = 2131230914;
    public static final int ic_alert = 2131230917;
    public static final int ic_animation = 2131230918;
    public static final int ic_audio_audio = 2131230920;
    public static final int ic_back = 2131230921;
    public static final int ic_back_arrow = 2131230922;
    public static final int ic_back_icon = 2131230923;
    public static final int ic_battery = 2131230924;
    public static final int ic_battery_battery = 2131230925;
    public static final int ic_color = 2131230928;
    public static final int ic_colorpicker_round = 2131230929;
    public static final int ic_dialog_camera = 2131230930;
    public static final int ic_dialog_gallery = 2131230931;
    public static final int ic_done = 2131230932;
    public static final int ic_edit = 2131230933;
    public static final int ic_emoji = 2131230934;
    public static final int ic_gallery = 2131230935;
    public static final int ic_gradiant = 2131230936;
    public static final int ic_grey_toggle_off = 2131230937;
    public static final int ic_grey_toggle_on = 2131230938;
    public static final int ic_home_icon = 2131230939;
    public static final int ic_image = 2131230940;
    public static final int ic_image_thumb = 2131230941;
    public static final int ic_image_tick = 2131230942;
    public static final int ic_launcher_background = 2131230944;
    public static final int ic_launcher_foreground = 2131230945;
    public static final int ic_more = 2131230949;
    public static final int ic_round_close_24 = 2131230954;
    public static final int ic_round_settings_24 = 2131230955;
    public static final int ic_setting = 2131230957;
    public static final int ic_task_icon = 2131230958;
    public static final int ic_three_dots = 2131230959;
    public static final int intro1 = 2131230960;
    public static final int linear = 2131230961;
    public static final int logo = 2131230963;
    public static final int percentage = 2131231036;
    public static final int permission = 2131231037;
    public static final int pick_color = 2131231038;
    public static final int privacy_policy = 2131231039;
    public static final int progress_bar_states = 2131231040;
    public static final int rate_emoji = 2131231041;
    public static final int rate_us = 2131231042;
    public static final int ripple_effect_btn = 2131231043;
    public static final int s1 = 2131231044;
    public static final int s2 = 2131231045;
    public static final int s3 = 2131231046;
    public static final int s4 = 2131231047;
    public static final int search = 2131231048;
    public static final int search_bg = 2131231049;
    public static final int selected_checkbox = 2131231050;
    public static final int selection_drawable_radio = 2131231051;
    public static final int seleted_item = 2131231052;
    public static final int seleted_item_2dp = 2131231053;
    public static final int seleted_item_cenetr = 2131231054;
    public static final int seleted_item_left = 2131231055;
    public static final int seleted_item_right = 2131231056;
    public static final int share = 2131231057;
    public static final int st_bg = 2131231058;
    public static final int switch_bg = 2131231059;
    public static final int toggle_off = 2131231064;
    public static final int toggle_off_found = 2131231065;
    public static final int toggle_on = 2131231066;
    public static final int togglebtn_design = 2131231067;
    public static final int togglebtn_design_whitebg = 2131231068;
    public static final int tooltip_indicator_rounded_line_selected = 2131231079;
    public static final int tooltip_indicator_rounded_line_unselected = 2131231080;
    public static final int unfill_star = 2131231082;
    public static final int unselected_checkbox = 2131231083;
    public static final int unseleted_item = 2131231084;
  }

  public static final class font {
    private font() {}

    public static final int mulish_bold = 2131296256;
    public static final int mulish_medium = 2131296257;
    public static final int mulish_regular = 2131296258;
    public static final int mulish_semibold = 2131296259;
  }

  public static final class id {
    private id() {}

    public static final int actionbackbtn = 2131361865;
    public static final int animation_item = 2131361888;
    public static final int animation_preview_main_screen = 2131361889;
    public static final int animation_toggleoff_found = 2131361890;
    public static final int animationitemholder = 2131361891;
    public static final int back_btn = 2131361906;
    public static final int back_icon_holder = 2131361907;
    public static final int batteryTxt = 2131361910;
    public static final int battery_preview_main_screen = 2131361911;
    public static final int battery_toggleoff_found = 2131361912;
    public static final int batterystatus = 2131361913;
    public static final int batterytoggle = 2131361914;
    public static final int batterytogglemain = 2131361915;
    public static final int bottom_sheet = 2131361921;
    public static final int btnleft = 2131361931;
    public static final int btnright = 2131361932;
    public static final int candledialogselector = 2131361938;
    public static final int circle_progress = 2131361952;
    public static final int color_indicator_selected_app = 2131361960;
    public static final int color_toggleoff_found = 2131361961;
    public static final int colorpicker9 = 2131361962;
    public static final int colorpickerforhike = 2131361963;
    public static final int colorpickerforinstagram = 2131361964;
    public static final int colorpickerforskype = 2131361965;
    public static final int colorpickerforsnapchat = 2131361966;
    public static final int colorpickerfortiktok = 2131361967;
    public static final int colorpickerforwtsapp = 2131361968;
    public static final int colorpickerforyoutube = 2131361969;
    public static final int colors1 = 2131361970;
    public static final int colors2 = 2131361971;
    public static final int colors3 = 2131361972;
    public static final int colors4 = 2131361973;
    public static final int colors5 = 2131361974;
    public static final int colors6 = 2131361975;
    public static final int colors7 = 2131361976;
    public static final int colors8 = 2131361977;
    public static final int colortoggle = 2131361978;
    public static final int crdleft = 2131361991;
    public static final int crop_image_menu_crop = 2131361993;
    public static final int crop_image_menu_flip = 2131361994;
    public static final int crop_image_menu_flip_horizontally = 2131361995;
    public static final int crop_image_menu_flip_vertically = 2131361996;
    public static final int crop_image_menu_rotate_left = 2131361998;
    public static final int crop_image_menu_rotate_right = 2131361999;
    public static final int customButtons = 2131362002;
    public static final int customIcons = 2131362003;
    public static final int customnavanim = 2131362005;
    public static final int customnavgradientcolor = 2131362006;
    public static final int customnavimage = 2131362007;
    public static final int customnavimage_preview = 2131362008;
    public static final int dbattery = 2131362012;
    public static final int demoji = 2131362018;
    public static final int description_text = 2131362020;
    public static final int dhikenavbar = 2131362026;
    public static final int dinstanavbar = 2131362029;
    public static final int disable_image_on = 2131362035;
    public static final int djbcjhsdbcjhbd = 2131362038;
    public static final int dmusicviz = 2131362039;
    public static final int dseekone = 2131362049;
    public static final int dseekthree = 2131362050;
    public static final int dseektwo = 2131362051;
    public static final int dselectedapp = 2131362052;
    public static final int dsetbtn = 2131362053;
    public static final int dshbsdc = 2131362054;
    public static final int dskypenavbar = 2131362055;
    public static final int dsnapchatnavbar = 2131362056;
    public static final int dtiktoknavbar = 2131362057;
    public static final int dtogglehike = 2131362058;
    public static final int dtoggleinstagram = 2131362059;
    public static final int dtoggleskype = 2131362060;
    public static final int dtogglesnapchat = 2131362061;
    public static final int dtoggletiktok = 2131362062;
    public static final int dtogglewhatsapp = 2131362063;
    public static final int dtoggleyoutube = 2131362064;
    public static final int duplicatenavbar = 2131362065;
    public static final int duplicatenavbaricons = 2131362066;
    public static final int duplicatenavbarll = 2131362067;
    public static final int dwhatsappnavbar = 2131362068;
    public static final int dyoutubenavbar = 2131362069;
    public static final int emoji_preview_main_screen = 2131362078;
    public static final int emoji_toggleoff_found = 2131362079;
    public static final int emojionenav = 2131362080;
    public static final int emojirecyclercenter = 2131362081;
    public static final int emojirecyclerright = 2131362082;
    public static final int emojithree = 2131362083;
    public static final int emojithreenav = 2131362084;
    public static final int emojitoggle = 2131362085;
    public static final int emojitogglemain = 2131362086;
    public static final int emojitwo = 2131362087;
    public static final int emojitwonav = 2131362088;
    public static final int error_okay = 2131362094;
    public static final int exitToolbarTitle = 2131362095;
    public static final int exit_toolbar = 2131362097;
    public static final int fill = 2131362101;
    public static final int frame_layout_recycler = 2131362115;
    public static final int gallarybtn = 2131362118;
    public static final int gifonnav = 2131362121;
    public static final int giftoggle = 2131362122;
    public static final int gradient_preview_main_screen = 2131362129;
    public static final int gradient_toggleoff_found = 2131362130;
    public static final int gradienttoggle = 2131362131;
    public static final int hh = 2131362139;
    public static final int home_btn = 2131362143;
    public static final int home_icon_holder = 2131362144;
    public static final int id_privacy_policy = 2131362150;
    public static final int id_rate = 2131362151;
    public static final int id_shareapp = 2131362152;
    public static final int image_item1 = 2131362157;
    public static final int image_item2 = 2131362158;
    public static final int image_item3 = 2131362159;
    public static final int image_no_contacts = 2131362160;
    public static final int image_toggleoff_found = 2131362162;
    public static final int imagetoggle = 2131362163;
    public static final int img_1 = 2131362165;
    public static final int img_2 = 2131362166;
    public static final int img_3 = 2131362167;
    public static final int img_4 = 2131362168;
    public static final int img_5 = 2131362169;
    public static final int img_6 = 2131362170;
    public static final int img_7 = 2131362171;
    public static final int img_8 = 2131362172;
    public static final int img_9 = 2131362173;
    public static final int img_app_icon = 2131362174;
    public static final int img_camera = 2131362175;
    public static final int img_cameraicon = 2131362176;
    public static final int img_gallery = 2131362177;
    public static final int img_galleryicon = 2131362178;
    public static final int includenavgrad = 2131362182;
    public static final int itememoji = 2131362189;
    public static final int iv_image = 2131362190;
    public static final int jdvjkfdv = 2131362191;
    public static final int linearProgressIndicator = 2131362205;
    public static final int ll_vibration_view = 2131362208;
    public static final int llimageholder = 2131362209;
    public static final int mAnimRecycleview = 2131362212;
    public static final int mAppSwitch = 2131362213;
    public static final int mBtnAccept = 2131362214;
    public static final int mBtnCancel = 2131362215;
    public static final int mBtnCont = 2131362216;
    public static final int mBtnNot = 2131362217;
    public static final int mBtnOk = 2131362218;
    public static final int mBtnRate = 2131362219;
    public static final int mBtnSend = 2131362220;
    public static final int mChbLinear = 2131362221;
    public static final int mChbLow = 2131362222;
    public static final int mChbMedium = 2131362223;
    public static final int mChbRadial = 2131362224;
    public static final int mChbStrong = 2131362225;
    public static final int mEdtFeedback = 2131362226;
    public static final int mEmojiRecycle = 2131362227;
    public static final int mFlSmallNative = 2131362228;
    public static final int mFloatGallary = 2131362229;
    public static final int mImageRecycleview = 2131362230;
    public static final int mIndicatorView = 2131362231;
    public static final int mIv1 = 2131362232;
    public static final int mIv2 = 2131362233;
    public static final int mIv3 = 2131362234;
    public static final int mIv4 = 2131362235;
    public static final int mIv5 = 2131362236;
    public static final int mIvBack = 2131362237;
    public static final int mIvCenterM = 2131362238;
    public static final int mIvColorEdit = 2131362239;
    public static final int mIvDone = 2131362240;
    public static final int mIvIntro = 2131362241;
    public static final int mIvItem = 2131362242;
    public static final int mIvLeftM = 2131362243;
    public static final int mIvMainBg = 2131362244;
    public static final int mIvOne = 2131362245;
    public static final int mIvRightM = 2131362246;
    public static final int mIvSetting = 2131362247;
    public static final int mIv_Click = 2131362248;
    public static final int mLLAnimation = 2131362249;
    public static final int mLLBattery = 2131362250;
    public static final int mLLBorder = 2131362251;
    public static final int mLLCenter = 2131362252;
    public static final int mLLCirclePer = 2131362253;
    public static final int mLLColor = 2131362254;
    public static final int mLLEmoji = 2131362255;
    public static final int mLLGradiant = 2131362256;
    public static final int mLLHoriLine = 2131362257;
    public static final int mLLImage = 2131362258;
    public static final int mLLLeft = 2131362259;
    public static final int mLLPolicy = 2131362260;
    public static final int mLLRaise = 2131362261;
    public static final int mLLRate = 2131362262;
    public static final int mLLRight = 2131362263;
    public static final int mLLShare = 2131362264;
    public static final int mLLSolidCircle = 2131362265;
    public static final int mLLSolidFill = 2131362266;
    public static final int mLLTextPer = 2131362267;
    public static final int mLeftRecycleView = 2131362268;
    public static final int mLlToolbar = 2131362269;
    public static final int mMainSwitch = 2131362270;
    public static final int mPosSwitch = 2131362271;
    public static final int mRelPreviewArea = 2131362272;
    public static final int mScrollview = 2131362273;
    public static final int mSliderGap = 2131362274;
    public static final int mTvTitle = 2131362275;
    public static final int mTxt = 2131362276;
    public static final int mTxt1 = 2131362277;
    public static final int mTxtSub = 2131362278;
    public static final int mVibrateSwitch = 2131362279;
    public static final int main_toggleoff_found = 2131362280;
    public static final int main_toolbar = 2131362281;
    public static final int mainlayout = 2131362282;
    public static final int maintoggle = 2131362283;
    public static final int maintool = 2131362284;
    public static final int maintool_toggles = 2131362285;
    public static final int mframe = 2131362312;
    public static final int nativeLay = 2131362346;
    public static final int navtextclock = 2131362354;
    public static final int outer_color_indication = 2131362370;
    public static final int privacypolicy = 2131362390;
    public static final int progress_circular = 2131362392;
    public static final int rate_message = 2131362396;
    public static final int rateus = 2131362397;
    public static final int recent_btn = 2131362399;
    public static final int recycler_apps_list = 2131362402;
    public static final int ripple_layout = 2131362410;
    public static final int rl_native_ad_holder = 2131362411;
    public static final int rv_icon_list = 2131362415;
    public static final int scrlview = 2131362421;
    public static final int sdkjndckjsnd = 2131362427;
    public static final int search_apps = 2131362428;
    public static final int search_container_ll = 2131362434;
    public static final int selectedapptoggle = 2131362456;
    public static final int selection_radio_animation = 2131362457;
    public static final int selection_radio_color = 2131362458;
    public static final int selection_radio_gradient = 2131362459;
    public static final int selection_radio_image = 2131362460;
    public static final int setemoji = 2131362462;
    public static final int setting_screen = 2131362463;
    public static final int shareapp = 2131362464;
    public static final int softKeysTheme = 2131362479;
    public static final int start = 2131362496;
    public static final int stroke = 2131362504;
    public static final int switch_select_apps = 2131362509;
    public static final int task_icon_holder = 2131362524;
    public static final int text_color1 = 2131362532;
    public static final int text_color2 = 2131362533;
    public static final int text_color3 = 2131362534;
    public static final int text_no_apps = 2131362538;
    public static final int threedotsmainscreen = 2131362545;
    public static final int title_text = 2131362550;
    public static final int togglecardmain = 2131362552;
    public static final int tool_tip_selected_apps = 2131362553;
    public static final int toolbar = 2131362554;
    public static final int toolbartitle = 2131362555;
    public static final int top_constraint = 2131362558;
    public static final int tutorialView = 2131362568;
    public static final int tv_app_name = 2131362570;
    public static final int tv_low = 2131362571;
    public static final int tv_medium = 2131362572;
    public static final int tv_strong = 2131362573;
    public static final int txtCam = 2131362575;
    public static final int txtGal = 2131362576;
    public static final int txt_app_name = 2131362577;
    public static final int txt_loading = 2131362578;
    public static final int txt_no_search = 2131362580;
    public static final int txt_title = 2131362582;
    public static final int txtno = 2131362584;
    public static final int txtyes = 2131362585;
    public static final int viewpager = 2131362598;
    public static final int visualizationtoggle = 2131362601;
    public static final int visualizationtogglemain = 2131362602;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_accessibility_service = 2131558428;
    public static final int activity_animation = 2131558429;
    public static final int activity_battery = 2131558430;
    public static final int activity_color_option = 2131558431;
    public static final int activity_disclaimer = 2131558432;
    public static final int activity_emoji_list = 2131558433;
    public static final int activity_gradient_color = 2131558435;
    public static final int activity_icons_buttons = 2131558436;
    public static final int activity_intro = 2131558437;
    public static final int activity_main = 2131558438;
    public static final int activity_select_image = 2131558439;
    public static final int activity_selected_app = 2131558440;
    public static final int activity_setting = 2131558441;
    public static final int activity_splash_screen = 2131558442;
    public static final int activity_start = 2131558443;
    public static final int cam_gall_sel_dialog = 2131558449;
    public static final int color_layout_toolbar = 2131558451;
    public static final int color_view_nav_bar = 2131558454;
    public static final int colorfulnav_layout_toggles = 2131558456;
    public static final int dialog_accessibility_permission = 2131558475;
    public static final int dialog_emoji = 2131558476;
    public static final int dialog_feedback = 2131558477;
    public static final int dialog_infoo = 2131558478;
    public static final int dialog_rateus = 2131558479;
    public static final int dl_activity_exit = 2131558480;
    public static final int header_toolbar = 2131558483;
    public static final int item_animation = 2131558484;
    public static final int item_emojis = 2131558485;
    public static final int item_emojis_dialog = 2131558486;
    public static final int item_icons_button = 2131558488;
    public static final int item_image_list = 2131558489;
    public static final int item_intro = 2131558490;
    public static final int item_selected_apps = 2131558491;
    public static final int layout_disable = 2131558492;
  }

  public static final class menu {
    private menu() {}

    public static final int crop_image_menu = 2131689472;
    public static final int menu_three_dot = 2131689473;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131755008;
    public static final int ic_launcher_round = 2131755009;
  }

  public static final class raw {
    private raw() {}

    public static final int keep = 2131886080;
  }

  public static final class string {
    private string() {}

    public static final int Service_description = 2131951616;
    public static final int admob_app_id = 2131951644;
    public static final int animation_des = 2131951646;
    public static final int app_name = 2131951647;
    public static final int app_open_admob = 2131951648;
    public static final int are_you_sure_want_to_exit = 2131951650;
    public static final int battery_des = 2131951651;
    public static final int bnr_admob = 2131951652;
    public static final int bottom_sheet_behavior = 2131951653;
    public static final int cd_nav_bar_image = 2131951659;
    public static final int color_des = 2131951664;
    public static final int crop_image_menu_crop = 2131951685;
    public static final int crop_image_menu_flip = 2131951686;
    public static final int crop_image_menu_flip_horizontally = 2131951687;
    public static final int crop_image_menu_flip_vertically = 2131951688;
    public static final int crop_image_menu_rotate_left = 2131951689;
    public static final int crop_image_menu_rotate_right = 2131951690;
    public static final int emoji_des = 2131951691;
    public static final int enable_des = 2131951692;
    public static final int enable_title = 2131951693;
    public static final int gradient_des = 2131951702;
    public static final int image_des = 2131951705;
    public static final int image_desc = 2131951706;
    public static final int image_pick_string = 2131951707;
    public static final int info1 = 2131951708;
    public static final int info2 = 2131951709;
    public static final int info3 = 2131951710;
    public static final int info4 = 2131951711;
    public static final int info5 = 2131951712;
    public static final int info6 = 2131951713;
    public static final int info7 = 2131951714;
    public static final int info8 = 2131951715;
    public static final int info_title = 2131951716;
    public static final int instruction_txt = 2131951717;
    public static final int int_admob = 2131951718;
    public static final int intro_1 = 2131951719;
    public static final int intro_3 = 2131951720;
    public static final int intro_sub_1 = 2131951721;
    public static final int intro_sub_3 = 2131951722;
    public static final int name = 2131951823;
    public static final int name_des = 2131951824;
    public static final int native_admob = 2131951825;
    public static final int permisstion_txt = 2131951844;
    public static final int privacy_policy_link = 2131951846;
    public static final int select_picture = 2131951858;
    public static final int selected_app_des = 2131951859;
    public static final int video_admob = 2131951863;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 2132017161;
    public static final int AppTheme2 = 2132017162;
    public static final int Base_Theme_QuickNavigationBar = 2132017268;
    public static final int CustomAlertDialog = 2132017439;
    public static final int TextAppearance_MyApp_BodyLarge = 2132017668;
    public static final int TextAppearance_MyApp_BodyMedium = 2132017669;
    public static final int TextAppearance_MyApp_BodySmall = 2132017670;
    public static final int TextAppearance_MyApp_HeadlineBold = 2132017671;
    public static final int TextAppearance_MyApp_HeadlineSmall = 2132017672;
    public static final int TextAppearance_MyApp_LabelLarge = 2132017673;
    public static final int TextAppearance_MyApp_TitleLarge = 2132017674;
    public static final int TextAppearance_MyApp_TitleMedium = 2132017675;
    public static final int TextAppearance_MyApp_TitleSmall = 2132017676;
    public static final int TextAppearance_MyApp_TitleSmall1 = 2132017677;
    public static final int Theme_QuickNavigationBar = 2132017784;
    public static final int roundedCornersImageView = 2132018271;
    public static final int roundedCornersImageView_10 = 2132018272;
    public static final int roundedCornersImageView_6 = 2132018273;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] ColorSeekBar = { 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875 };
    public static final int ColorSeekBar_colorSeekBarBarHeight = 0;
    public static final int ColorSeekBar_colorSeekBarBorderColor = 1;
    public static final int ColorSeekBar_colorSeekBarBorderSize = 2;
    public static final int ColorSeekBar_colorSeekBarColorSeeds = 3;
    public static final int ColorSeekBar_colorSeekBarMaxProgress = 4;
    public static final int ColorSeekBar_colorSeekBarProgress = 5;
    public static final int ColorSeekBar_colorSeekBarRadius = 6;
    public static final int ColorSeekBar_colorSeekBarShowThumb = 7;
    public static final int ColorSeekBar_colorSeekBarVertical = 8;
    public static final int[] RipplePulseLayout = { 2130969022, 2130969041, 2130969578, 2130969579, 2130969655, 2130969669 };
    public static final int RipplePulseLayout_duration = 0;
    public static final int RipplePulseLayout_endRadius = 1;
    public static final int RipplePulseLayout_rippleColor = 2;
    public static final int RipplePulseLayout_rippleType = 3;
    public static final int RipplePulseLayout_startRadius = 4;
    public static final int RipplePulseLayout_strokeWidth = 5;
    public static final int[] TooltipIndicator = { 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808 };
    public static final int TooltipIndicator_ti_lineHeight = 0;
    public static final int TooltipIndicator_ti_lineMargin = 1;
    public static final int TooltipIndicator_ti_lineWidth = 2;
    public static final int TooltipIndicator_ti_lineWidthSelected = 3;
    public static final int TooltipIndicator_ti_selectedLineDrawable = 4;
    public static final int TooltipIndicator_ti_tooltipHeight = 5;
    public static final int TooltipIndicator_ti_tooltipWidth = 6;
    public static final int TooltipIndicator_ti_unselectedLineDrawable = 7;
  }

  public static final class xml {
    private xml() {}

    public static final int accessibility_service_config = 2132148224;
    public static final int backup_rules = 2132148225;
    public static final int data_extraction_rules = 2132148226;
    public static final int file_provider_path_image = 2132148227;
    public static final int image_share_filepaths = 2132148229;
  }
}
