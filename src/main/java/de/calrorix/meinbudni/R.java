package de.calrorix.meinbudni;

public final class R {
    private R() {}

    public static final class id {
        public static int mainNavHome = 0x7f0a4300;
        public static int mainNavShoppingList = 0x7f0a4301;
        public static int mainNavCoupons = 0x7f0a4302;
        public static int mainNavShopFinder = 0x7f0a4303;
        public static int mainNavService = 0x7f0a4304;
        public static int productDetailStagePointsCl = 0x7f0a2900;
        public static int accountAppbar = 2131361849;
        public static int accountCollapsingToolbar = 2131361850;
        public static int accountLogoutBtn = 2131361851;
        public static int accountLogoutSpace = 2131361852;
        public static int accountLogoutView = 2131361853;
        public static int accountRv = 2131361854;
        public static int accountToolbar = 2131361855;
        public static int activateBtn = 2131361878;
        public static int add = 2131361880;
        public static int add_account_zip_code_et = 2131361881;
        public static int advantagesAppbar = 2131361884;
        public static int advantagesCtb = 2131361885;
        public static int advantagesDescriptionTitleTv = 2131361886;
        public static int advantagesHeadlineTv = 2131361887;
        public static int advantagesIv = 2131361888;
        public static int advantagesRegisterBtn = 2131361889;
        public static int advantagesRegisterContainerCv = 2131361890;
        public static int advantagesRegisterHeadlineTv = 2131361891;
        public static int advantagesRv = 2131361892;
        public static int advantagesTitleTv = 2131361893;
        public static int advantagesToolbar = 2131361894;
        public static int torteNiaAppbar = 2131361913;
        public static int torteNiaBirthDetailsBornCv = 2131361914;
        public static int torteNiaBirthDetailsBornIv = 2131361915;
        public static int torteNiaBirthDetailsBornTv = 2131361916;
        public static int torteNiaBirthDetailsHeadlineTv = 2131361917;
        public static int torteNiaBirthDetailsMyBabyIconIv = 2131361918;
        public static int torteNiaBirthDetailsOngoingCv = 2131361919;
        public static int torteNiaBirthDetailsOngoingIv = 2131361920;
        public static int torteNiaBirthDetailsOngoingTv = 2131361921;
        public static int torteNiaBirthDetailsSublineTv = 2131361922;
        public static int torteNiaBirthdayEt = 2131361923;
        public static int torteNiaBirthdayFinishRegisterBtn = 2131361924;
        public static int torteNiaBirthdayNoticeTv = 2131361925;
        public static int torteNiaBirthdayPersonalizationTv = 2131361926;
        public static int torteNiaBirthdayPrivacyCb = 2131361927;
        public static int torteNiaBirthdayTermsCb = 2131361928;
        public static int torteNiaBirthdayTil = 2131361929;
        public static int torteNiaBirthdayTitleTv = 2131361930;
        public static int torteNiaCountSelectionHeadlineTv = 2131361931;
        public static int torteNiaCountSelectionMyBabyIconIv = 2131361932;
        public static int torteNiaCountSelectionSingleCv = 2131361933;
        public static int torteNiaCountSelectionSingleIv = 2131361934;
        public static int torteNiaCountSelectionSublineTv = 2131361935;
        public static int torteNiaCountSelectionTwinsCv = 2131361936;
        public static int torteNiaCountSelectionTwinsIv = 2131361937;
        public static int torteNiaCtb = 2131361938;
        public static int torteNiaDetailsRv = 2131361939;
        public static int torteNiaErrorLl = 2131361940;
        public static int torteNiaIntroHeadlineTv = 2131361941;
        public static int torteNiaIntroSublineTv = 2131361942;
        public static int torteNiaIv = 2131361943;
        public static int torteNiaLoadingPb = 2131361944;
        public static int torteNiaPremiumItemAsteriskTv = 2131361945;
        public static int torteNiaPremiumItemDescriptionTv = 2131361946;
        public static int torteNiaPremiumItemLeftImageIv = 2131361947;
        public static int torteNiaPremiumItemRightImageIv = 2131361948;
        public static int torteNiaPremiumItemTitleTv = 2131361949;
        public static int torteNiaPremiumsBonuspointsCl = 2131361950;
        public static int torteNiaPremiumsCouponsCl = 2131361951;
        public static int torteNiaPremiumsRegisterBtn = 2131361952;
        public static int torteNiaPremiumsRegisterPartnerHintTv = 2131361953;
        public static int torteNiaPremiumsWelcomePresentCl = 2131361954;
        public static int torteNiaRegisterStepContainerFl = 2131361955;
        public static int torteNiaRegisterStepIndicator = 2131361956;
        public static int torteNiaRegisterStepSv = 2131361957;
        public static int torteNiaRegisterTb = 2131361958;
        public static int torteNiaRegistrationSuccessBtn = 2131361959;
        public static int torteNiaRegistrationSuccessHeadlineTv = 2131361960;
        public static int torteNiaRegistrationSuccessHintTv = 2131361961;
        public static int torteNiaRegistrationSuccessMyBabyIconIv = 2131361962;
        public static int torteNiaRegistrationSuccessSublineTv = 2131361963;
        public static int torteNiaRegistrationSuccessTb = 2131361964;
        public static int torteNiaRegistrationSuccessTextSublineTv = 2131361965;
        public static int torteNiaRegistrationSuccessTextTv = 2131361966;
        public static int torteNiaRootCl = 2131361967;
        public static int torteNiaToolbar = 2131361968;
        public static int bg = 2131361981;
        public static int bonusPointsAccountAppbar = 2131361984;
        public static int bonusPointsAccountCollapsing = 2131361985;
        public static int bonusPointsAccountCoordinator = 2131361986;
        public static int bonusPointsAccountRv = 2131361987;
        public static int bonusPointsAccountToolbar = 2131361988;
        public static int branchFeedbackAppbar = 2131361997;
        public static int branchFeedbackCollapsing = 2131361998;
        public static int branchFeedbackConfirmationActionBtn = 2131361999;
        public static int branchFeedbackConfirmationAppbar = 2131362000;
        public static int branchFeedbackConfirmationCollapsing = 2131362001;
        public static int branchFeedbackConfirmationCoordinator = 2131362002;
        public static int branchFeedbackConfirmationHeaderCl = 2131362003;
        public static int branchFeedbackConfirmationHeaderIv = 2131362004;
        public static int branchFeedbackConfirmationTitleTv = 2131362005;
        public static int branchFeedbackConfirmationToolbar = 2131362006;
        public static int branchFeedbackCoordinator = 2131362007;
        public static int branchFeedbackHeaderCl = 2131362008;
        public static int branchFeedbackHeaderIv = 2131362009;
        public static int branchFeedbackSceneCommentActionBtn = 2131362010;
        public static int branchFeedbackSceneCommentErrorTv = 2131362011;
        public static int branchFeedbackSceneCommentRatingBar = 2131362012;
        public static int branchFeedbackSceneCommentRatingCv = 2131362013;
        public static int branchFeedbackSceneCommentRatingTv = 2131362014;
        public static int branchFeedbackSceneCommentRootLl = 2131362015;
        public static int branchFeedbackSceneCommentShopTv = 2131362016;
        public static int branchFeedbackSceneCommentTextInputEditText = 2131362017;
        public static int branchFeedbackSceneCommentTextInputLayout = 2131362018;
        public static int branchFeedbackSceneFl = 2131362019;
        public static int branchFeedbackSceneRatingActionBtn = 2131362020;
        public static int branchFeedbackSceneRatingDescriptionTv = 2131362021;
        public static int branchFeedbackSceneRatingRatingBar = 2131362022;
        public static int branchFeedbackSceneRatingRatingTv = 2131362023;
        public static int branchFeedbackSceneRatingRootLl = 2131362024;
        public static int branchFeedbackSceneRatingShopTv = 2131362025;
        public static int branchFeedbackSceneRatingTitleTv = 2131362026;
        public static int branchFeedbackToolbar = 2131362027;
        public static int branchOfferDetailIv = 2131362028;
        public static int branch_offer_appbar = 2131362029;
        public static int branch_offer_collapsing_toolbar = 2131362030;
        public static int branch_offer_coordinator = 2131362031;
        public static int branch_offer_detail_gradient = 2131362032;
        public static int branch_offer_detail_headline_tv = 2131362033;
        public static int branch_offer_detail_pb = 2131362034;
        public static int branch_offer_detail_recycler_view = 2131362035;
        public static int branch_offer_detail_subline_tv = 2131362036;
        public static int branch_offer_toolbar = 2131362037;
        public static int branch_offers_appbar = 2131362038;
        public static int branch_offers_coordinator = 2131362039;
        public static int branch_offers_error_layout = 2131362040;
        public static int branch_offers_progress_bar = 2131362041;
        public static int branch_offers_recycler = 2131362042;
        public static int branch_offers_toolbar = 2131362043;
        public static int butt = 2131362050;
        public static int campaignDetailAppBar = 2131362059;
        public static int campaignDetailCollapsing = 2131362060;
        public static int campaignDetailCoordinator = 2131362061;
        public static int campaignDetailIv = 2131362062;
        public static int campaignDetailRv = 2131362063;
        public static int campaignDetailToolbar = 2131362064;
        public static int cardBtn = 2131362067;
        public static int cardInputDescription = 2131362068;
        public static int cardNumberInputActionBtn = 2131362070;
        public static int cardNumberInputAppbar = 2131362071;
        public static int cardNumberInputCollapsing = 2131362072;
        public static int cardNumberInputCoordinator = 2131362073;
        public static int cardNumberInputHeaderCl = 2131362074;
        public static int cardNumberInputHeaderIv = 2131362075;
        public static int cardNumberInputHeadlineTv = 2131362076;
        public static int cardNumberInputTextInputEt = 2131362077;
        public static int cardNumberInputTextInputLayout = 2131362078;
        public static int cardNumberInputToolbar = 2131362079;
        public static int cart_stage_add_iv = 2131362086;
        public static int cart_stage_button = 2131362087;
        public static int cartstageDetailAppbar = 2131362088;
        public static int cartstageDetailCl = 2131362089;
        public static int cartstageDetailCollapsingToolbar = 2131362090;
        public static int cartstageDetailIv = 2131362091;
        public static int cartstageDetailPb = 2131362092;
        public static int cartstageDetailProductsCl = 2131362093;
        public static int cartstageDetailProductsCv = 2131362094;
        public static int cartstageDetailProductsIv = 2131362095;
        public static int cartstageDetailProductsTv = 2131362096;
        public static int cartstageDetailRv = 2131362097;
        public static int cartstageDetailToolbar = 2131362098;
        public static int categoriesOverviewAppbar = 2131362099;
        public static int categoriesOverviewCoordinator = 2131362100;
        public static int categoriesOverviewRecycler = 2131362101;
        public static int categoriesOverviewToolbar = 2131362102;
        public static int categoryIconIv = 2131362105;
        public static int categoryIv = 2131362106;
        public static int categoryLabelCv = 2131362107;
        public static int categoryLabelTv = 2131362108;
        public static int checkoutCouponCv = 2131362121;
        public static int checkoutCouponInfoLayout = 2131362122;
        public static int checkoutInfoActionBtn = 2131362123;
        public static int checkoutInfoCurrentStepTv = 2131362124;
        public static int checkoutInfoDescriptionConfirmationTv = 2131362125;
        public static int checkoutInfoDescriptionTv = 2131362126;
        public static int checkoutInfoHeadlineConfirmationTv = 2131362127;
        public static int checkoutInfoHeadlineTv = 2131362128;
        public static int checkoutInfoLl = 2131362129;
        public static int checkoutInfoSwipeToActionButton = 2131362130;
        public static int checkoutQrCodeIv = 2131362131;
        public static int click_and_reserve_abort_tv = 2131362135;
        public static int click_and_reserve_city_tv = 2131362136;
        public static int click_and_reserve_footer_cancel_btn = 2131362137;
        public static int click_and_reserve_footer_info_tv = 2131362138;
        public static int click_and_reserve_footer_order_btn = 2131362139;
        public static int click_and_reserve_info_btn = 2131362140;
        public static int click_and_reserve_info_label = 2131362141;
        public static int click_and_reserve_iv = 2131362142;
        public static int click_and_reserve_loading_layout = 2131362143;
        public static int click_and_reserve_message_barrier = 2131362144;
        public static int click_and_reserve_message_tv = 2131362145;
        public static int click_and_reserve_order_btn = 2131362146;
        public static int click_and_reserve_product_amount_tv = 2131362147;
        public static int click_and_reserve_product_brand_tv = 2131362148;
        public static int click_and_reserve_product_iv = 2131362149;
        public static int click_and_reserve_product_price_tv = 2131362150;
        public static int click_and_reserve_product_title_tv = 2131362151;
        public static int click_and_reserve_product_trade_tv = 2131362152;
        public static int click_and_reserve_recycler = 2131362153;
        public static int click_and_reserve_separator = 2131362154;
        public static int click_and_reserve_shop_hours_title = 2131362155;
        public static int click_and_reserve_shop_hours_week_tv = 2131362156;
        public static int click_and_reserve_shop_hours_weekend_tv = 2131362157;
        public static int click_and_reserve_shop_iv = 2131362158;
        public static int click_and_reserve_shop_title_tv = 2131362159;
        public static int click_and_reserve_street_tv = 2131362160;
        public static int click_and_reserve_sum_count_tv = 2131362161;
        public static int click_and_reserve_sum_divider = 2131362162;
        public static int click_and_reserve_sum_info = 2131362163;
        public static int click_and_reserve_sum_label = 2131362164;
        public static int click_and_reserve_sum_tv = 2131362165;
        public static int commonCardArrow = 2131362185;
        public static int commonCardArrowIv = 2131362186;
        public static int common_error_retry = 2131362187;
        public static int compose_view = 2131362188;
        public static int conditionTv = 2131362191;
        public static int confirmationAppbar = 2131362193;
        public static int confirmationCollapsing = 2131362194;
        public static int confirmationContentActionBtn = 2131362195;
        public static int confirmationContentDescriptionTv = 2131362196;
        public static int confirmationContentHeadlineTv = 2131362197;
        public static int confirmationContentSubactionBtn = 2131362198;
        public static int confirmationCoordinator = 2131362199;
        public static int confirmationHeaderCl = 2131362200;
        public static int confirmationHeaderIv = 2131362201;
        public static int confirmationToolbar = 2131362202;
        public static int constraintTabClosed = 2131362210;
        public static int constraintTabOpen = 2131362211;
        public static int content = 2131362214;
        public static int contentDetailAppbar = 2131362215;
        public static int contentDetailBt = 2131362216;
        public static int contentDetailCl = 2131362217;
        public static int contentDetailCtb = 2131362218;
        public static int contentDetailDescriptionTv = 2131362219;
        public static int contentDetailHeadlineTv = 2131362220;
        public static int contentDetailIv = 2131362221;
        public static int contentDetailSublineTv = 2131362222;
        public static int contentDetailToolbar = 2131362223;
        public static int contentDetailWv = 2131362224;
        public static int couponComposeView = 2131362232;
        public static int couponDetailAb = 2131362233;
        public static int couponDetailCl = 2131362234;
        public static int couponDetailCollapsingToolbar = 2131362235;
        public static int couponImageIv = 2131362236;
        public static int couponPb = 2131362237;
        public static int couponRv = 2131362238;
        public static int detail_appbar = 2131362260;
        public static int detail_coordinator_layout = 2131362261;
        public static int detail_recycler_view = 2131362262;
        public static int dialogInfoActionBtn = 2131362263;
        public static int dialogInfoDescriptionTv = 2131362264;
        public static int dialogInfoDismissBtn = 2131362265;
        public static int dialogInfoTitleTv = 2131362266;
        public static int disclaimerTv = 2131362274;
        public static int disclaimer_entry_text_tv = 2131362275;
        public static int donateAppbar = 2131362279;
        public static int donateCollapsing = 2131362280;
        public static int donateCoordinator = 2131362281;
        public static int donateHeaderIv = 2131362282;
        public static int donateInfoBtn = 2131362283;
        public static int donateInfoLl = 2131362284;
        public static int donateThanksBtn = 2131362285;
        public static int donateThanksLl = 2131362286;
        public static int donateThanksTitleTv = 2131362287;
        public static int donateToolbar = 2131362288;
        public static int eansTv = 2131362298;
        public static int errorBox = 2131362318;
        public static int errorBoxBtn = 2131362319;
        public static int errorBoxMessageTv = 2131362320;
        public static int errorBoxRootFl = 2131362321;
        public static int error_btn = 2131362323;
        public static int error_tv = 2131362324;
        public static int eventDateTv = 2131362326;
        public static int eventDetailAppbar = 2131362327;
        public static int eventDetailCollapsing = 2131362328;
        public static int eventDetailHeaderIv = 2131362329;
        public static int eventDetailRootCl = 2131362330;
        public static int eventDetailRv = 2131362331;
        public static int eventDetailToolbar = 2131362332;
        public static int eventImageIv = 2131362333;
        public static int eventTitleTv = 2131362335;
        public static int eventsAppbar = 2131362337;
        public static int eventsCollapsingToolbar = 2131362338;
        public static int eventsCoordinator = 2131362339;
        public static int eventsRv = 2131362340;
        public static int eventsToolbar = 2131362341;
        public static int faceValueTv = 2131362345;
        public static int syvoLiaFilterAppbar = 2131362346;
        public static int syvoLiaFilterCl = 2131362347;
        public static int syvoLiaFilterCloseTv = 2131362348;
        public static int syvoLiaFilterContainerFl = 2131362349;
        public static int syvoLiaFilterContentCl = 2131362350;
        public static int syvoLiaFilterCriteriaAppbar = 2131362351;
        public static int syvoLiaFilterCriteriaCl = 2131362352;
        public static int syvoLiaFilterCriteriaRv = 2131362353;
        public static int syvoLiaFilterCriteriaSearchScv = 2131362354;
        public static int syvoLiaFilterCriteriaTagsRv = 2131362355;
        public static int syvoLiaFilterCv = 2131362356;
        public static int syvoLiaFilterOverviewRv = 2131362357;
        public static int syvoLiaFilterResetTv = 2131362358;
        public static int syvoLiaFilterSearchCv = 2131362359;
        public static int syvoLiaFilterShowProductsBtn = 2131362360;
        public static int syvoLiaFilterShowResultBtn = 2131362361;
        public static int syvoLiaFilterTitleTv = 2131362362;
        public static int filterBlockingView = 2131362370;
        public static int filterLoadingPb = 2131362371;
        public static int filterRv = 2131362372;
        public static int filterSaveTv = 2131362373;
        public static int filterToolbar = 2131362374;
        public static int fragmentScannerCommonCardArrow = 2131362387;
        public static int fragment_tutorial_baby_club_layout = 2131362390;
        public static int fragment_tutorial_banderole = 2131362391;
        public static int fragment_tutorial_card = 2131362392;
        public static int fragment_tutorial_card_root = 2131362393;
        public static int fragment_tutorial_close_iv = 2131362394;
        public static int fragment_tutorial_explanation_first_line = 2131362395;
        public static int fragment_tutorial_explanation_tv = 2131362396;
        public static int fragment_tutorial_hint_arrow = 2131362397;
        public static int fragment_tutorial_icon = 2131362398;
        public static int fragment_tutorial_title = 2131362399;
        public static int fragment_tutorial_title_first_line = 2131362400;
        public static int fullscreenBarcodeAmountTv = 2131362404;
        public static int fullscreenBarcodeCloseIv = 2131362405;
        public static int fullscreenBarcodeCommentTv = 2131362406;
        public static int fullscreenBarcodeCv = 2131362407;
        public static int fullscreenBarcodeIv = 2131362408;
        public static int fullscreenBarcodeSubtitleTv = 2131362409;
        public static int fullscreenBarcodeTitleTv = 2131362410;
        public static int fullscreenBarcodeTv = 2131362411;
        public static int brivaVoAppbar = 2131362420;
        public static int brivaVoCollapsingToolbar = 2131362421;
        public static int brivaVoRv = 2131362422;
        public static int brivaVoSelectionRv = 2131362423;
        public static int brivaVoToolbar = 2131362424;
        public static int groupTeaserTitleInfoLinkIv = 2131362425;
        public static int guidanceSystemClimateIv = 2131362429;
        public static int guidanceSystemFreshWaterIv = 2131362430;
        public static int guidanceSystemIconIv = 2131362431;
        public static int guidanceSystemResourceProtectionIv = 2131362432;
        public static int guidanceSystemSpeciesDiversityIv = 2131362433;
        public static int guideline = 2131362434;
        public static int guideline1 = 2131362435;
        public static int homeAppbar = 2131362447;
        public static int homeCollapsingToolbar = 2131362449;
        public static int homeLoginBarrier = 2131362450;
        public static int homeLoginTeaserBtn = 2131362451;
        public static int homeLoginTeaserContainerCl = 2131362452;
        public static int homeLoginTeaserLogo = 2131362453;
        public static int homeLoginTeaserPrefixTv = 2131362454;
        public static int homeLoginTeaserRegisterBtn = 2131362455;
        public static int homeLoginTeaserTv = 2131362456;
        public static int homeRv = 2131362457;
        public static int homeStageContentCl = 2131362458;
        public static int homeStageGreetingGeneralTv = 2131362459;
        public static int homeStageGreetingTextTv = 2131362460;
        public static int homeStageGreetingUserTv = 2131362461;
        public static int homeStageIconIv = 2131362462;
        public static int homeStageRv = 2131362463;
        public static int homeStageToolbar = 2131362464;
        public static int homeStatusContainerFl = 2131362465;
        public static int home_coordinator_layout = 2131362466;
        public static int icon_guide = 2131362473;
        public static int imprintContactAppbar = 2131362481;
        public static int imprintContactCollapsingToolbar = 2131362482;
        public static int imprintContactCoordinator = 2131362483;
        public static int imprintContactHeaderIv = 2131362484;
        public static int imprintContactRv = 2131362485;
        public static int imprintContactStatusContainer = 2131362486;
        public static int imprintContactToolbar = 2131362487;
        public static int info_iv = 2131362496;
        public static int introRv = 2131362499;
        public static int itemAccountCustomerArrowIv = 2131362504;
        public static int itemAccountCustomerCityTv = 2131362505;
        public static int itemAccountCustomerCv = 2131362506;
        public static int itemAccountCustomerFab = 2131362507;
        public static int itemAccountCustomerIv = 2131362508;
        public static int itemAccountCustomerMailTv = 2131362509;
        public static int itemAccountCustomerNameTv = 2131362510;
        public static int itemAccountCustomerStreetTv = 2131362511;
        public static int itemAccountInfo = 2131362512;
        public static int itemAccountLogo = 2131362513;
        public static int itemAccountMyCard = 2131362514;
        public static int itemAdditionalProductsClusterModuleRv = 2131362515;
        public static int itemTorteNiaContactMailBtn = 2131362516;
        public static int itemTorteNiaContactPhoneBtn = 2131362517;
        public static int itemTorteNiaContactTitleTv = 2131362518;
        public static int itemBonusPointsAccountFooterBtn = 2131362519;
        public static int itemBonusPointsAccountHeaderCpv = 2131362520;
        public static int itemBonusPointsAccountHeaderPointsTitleTv = 2131362521;
        public static int itemBonusPointsAccountHeaderPointsTv = 2131362522;
        public static int itemBonusPointsAccountRecordArrowIv = 2131362523;
        public static int itemBonusPointsAccountRecordBarrier = 2131362524;
        public static int itemBonusPointsAccountRecordDateTv = 2131362525;
        public static int itemBonusPointsAccountRecordDescriptionTv = 2131362526;
        public static int itemBonusPointsAccountRecordPointsTv = 2131362527;
        public static int itemBonusPointsAccountRecordSymbolIv = 2131362528;
        public static int itemBonusPointsAccountRecordTitleTv = 2131362529;
        public static int itemBonusPointsAccountRecordTypeIv = 2131362530;
        public static int itemBulletPointTextTv = 2131362531;
        public static int itemCartStageDiscoverBtn = 2131362532;
        public static int itemCartStageGradient = 2131362533;
        public static int itemCartStageGroup = 2131362534;
        public static int itemCartStageHeadlineTv = 2131362535;
        public static int itemCartStageIv = 2131362536;
        public static int itemCartStageTitleTv = 2131362537;
        public static int itemCategoryTagBtn = 2131362538;
        public static int itemCategoryTagsClusterModuleRv = 2131362539;
        public static int itemDetailDescriptionContentTv = 2131362540;
        public static int itemSyvoLiaFilterBrandCb = 2131362541;
        public static int itemSyvoLiaFilterBrandCv = 2131362542;
        public static int itemSyvoLiaFilterCategoryDeleteIv = 2131362543;
        public static int itemSyvoLiaFilterCategoryTv = 2131362544;
        public static int itemSyvoLiaFilterCriteriaNameFilterNoResultTv = 2131362545;
        public static int itemSyvoLiaFilterCriteriaTagChip = 2131362546;
        public static int itemSyvoLiaFilterEntryNameTv = 2131362547;
        public static int itemSyvoLiaFilterEntryResetIv = 2131362548;
        public static int itemSyvoLiaFilterEntryValuesCv = 2131362549;
        public static int itemSyvoLiaFilterEntryValuesTv = 2131362550;
        public static int itemSyvoLiaFilterLabelCb = 2131362551;
        public static int itemSyvoLiaFilterLabelCv = 2131362552;
        public static int itemSyvoLiaFilterPriceAmountTv = 2131362553;
        public static int itemSyvoLiaFilterPriceMaxTv = 2131362554;
        public static int itemSyvoLiaFilterPriceMinTv = 2131362555;
        public static int itemSyvoLiaFilterPriceOffersCb = 2131362556;
        public static int itemSyvoLiaFilterPriceSl = 2131362557;
        public static int itemSyvoLiaFilterPriceTv = 2131362558;
        public static int itemSyvoLiaFilterSortCv = 2131362559;
        public static int itemSyvoLiaFilterSortModuleNameTv = 2131362560;
        public static int itemSyvoLiaFilterSortModuleRv = 2131362561;
        public static int itemSyvoLiaFilterSortNameTv = 2131362562;
        public static int itemBrivaVoSelectionRb = 2131362563;
        public static int itemBrivaVoSummaryAverageTv = 2131362564;
        public static int itemBrivaVoSummaryAverageValueTv = 2131362565;
        public static int itemBrivaVoSummaryCmpv = 2131362566;
        public static int itemBrivaVoSummaryIv = 2131362567;
        public static int itemBrivaVoSummaryResultTv = 2131362568;
        public static int itemBrivaVoSummaryScoreTv = 2131362569;
        public static int itemBrivaVoSummaryScoreValueTv = 2131362570;
        public static int itemBrivaVoSummarySelectCv = 2131362571;
        public static int itemBrivaVoSummarySelectTv = 2131362572;
        public static int itemBrivaVoSummaryTitleBarrier = 2131362573;
        public static int itemBrivaVoSummaryTopTv = 2131362574;
        public static int itemBrivaVoSummaryTopValueTv = 2131362575;
        public static int itemBrivaVoSummaryValueBarrier = 2131362576;
        public static int itemImprintContactEmailBtn = 2131362577;
        public static int itemImprintContactHeadlineTv = 2131362578;
        public static int itemImprintContactTelephoneBtn = 2131362579;
        public static int itemInfoHeaderBottomTv = 2131362580;
        public static int itemInfoHeaderLl = 2131362581;
        public static int itemInfoHeaderSublineTv = 2131362582;
        public static int itemInfoHeaderTopTv = 2131362583;
        public static int itemInfoTextTv = 2131362584;
        public static int itemInfoTitleTv = 2131362585;
        public static int itemIntroActionsBtn = 2131362586;
        public static int itemIntroActionsTv = 2131362587;
        public static int itemIntroAppbar = 2131362588;
        public static int itemIntroBorder = 2131362589;
        public static int itemIntroIv = 2131362590;
        public static int itemIntroTextTv = 2131362591;
        public static int itemIntroViewStub = 2131362592;
        public static int itemMyTorteNiaAdBackgroundIv = 2131362593;
        public static int itemMyTorteNiaAdDescriptionTv = 2131362594;
        public static int itemMyTorteNiaAdHeadlineTv = 2131362595;
        public static int itemMyTorteNiaAdImageIv = 2131362596;
        public static int itemMyTorteNiaAdSublineTv = 2131362597;
        public static int itemMyBelreniaShopCard = 2131362598;
        public static int itemMyBelreniaShopCardAddressTv = 2131362599;
        public static int itemMyBelreniaShopCardBgIv = 2131362600;
        public static int itemMyBelreniaShopCardBottomGuideline = 2131362601;
        public static int itemMyBelreniaShopCardChangeTv = 2131362602;
        public static int itemMyBelreniaShopCardCityTv = 2131362603;
        public static int itemMyBelreniaShopCardCl = 2131362604;
        public static int itemMyBelreniaShopCardCv = 2131362605;
        public static int itemMyBelreniaShopCardDistanceTv = 2131362606;
        public static int itemMyBelreniaShopCardHouseIv = 2131362607;
        public static int itemMyBelreniaShopCardNameTv = 2131362608;
        public static int itemMyBelreniaShopCardOperatorAddressTv = 2131362609;
        public static int itemMyBelreniaShopCardOperatorNameTv = 2131362610;
        public static int itemMyBelreniaShopOpeningTv = 2131362611;
        public static int itemOperatorTv = 2131362612;
        public static int itemPartnerClusterModuleRv = 2131362613;
        public static int itemPersonalProductsFooterBtn = 2131362614;
        public static int itemProductDetailImageIv = 2131362615;
        public static int itemProductDetailSealIv = 2131362616;
        public static int itemProductImageGalleryPv = 2131362617;
        public static int itemSealInfoDescriptionIv = 2131362618;
        public static int itemSealInfoDescriptionTv = 2131362619;
        public static int itemSearchHistoryTv = 2131362620;
        public static int itemSearchNoResultsAddBtn = 2131362621;
        public static int itemSearchNoResultsMessageTv = 2131362622;
        public static int itemServiceBtn = 2131362623;
        public static int itemServiceBelreniaPointsCv = 2131362624;
        public static int itemServiceBelreniaPointsDividerScoreGroup = 2131362625;
        public static int itemServiceBelreniaPointsDividerScoreV = 2131362626;
        public static int itemServiceBelreniaPointsDividerV = 2131362627;
        public static int itemServiceBelreniaPointsBrivaVoBarrier = 2131362628;
        public static int itemServiceBelreniaPointsBrivaVoCategoryPercentTv = 2131362629;
        public static int itemServiceBelreniaPointsBrivaVoCategoryValueTv = 2131362630;
        public static int itemServiceBelreniaPointsBrivaVoCmpv = 2131362631;
        public static int itemServiceBelreniaPointsBrivaVoDetailsBtn = 2131362632;
        public static int itemServiceBelreniaPointsBrivaVoEmptyDescriptionTv = 2131362633;
        public static int itemServiceBelreniaPointsBrivaVoEmptyGroup = 2131362634;
        public static int itemServiceBelreniaPointsBrivaVoEmptyIv = 2131362635;
        public static int itemServiceBelreniaPointsBrivaVoEmptyTitleTv = 2131362636;
        public static int itemServiceBelreniaPointsBrivaVoGroup = 2131362637;
        public static int itemServiceBelreniaPointsBrivaVoInfoIv = 2131362638;
        public static int itemServiceBelreniaPointsBrivaVoRv = 2131362639;
        public static int itemServiceBelreniaPointsOverviewBabyIv = 2131362640;
        public static int itemServiceBelreniaPointsOverviewBonuspointsTv = 2131362641;
        public static int itemServiceBelreniaPointsOverviewCircleCpv = 2131362642;
        public static int itemServiceBelreniaPointsOverviewCirclePointsTv = 2131362643;
        public static int itemServiceBelreniaPointsOverviewCircleTitleTv = 2131362644;
        public static int itemServiceBelreniaPointsOverviewDonateBtn = 2131362645;
        public static int itemServiceBelreniaPointsOverviewMinimumRequirementTv = 2131362646;
        public static int itemServiceBelreniaPointsOverviewRedeemBtn = 2131362647;
        public static int itemServiceBelreniaPointsRv = 2131362648;
        public static int itemServiceBelreniaPointsTitleScoreTv = 2131362649;
        public static int itemServiceBelreniaPointsTitleTv = 2131362650;
        public static int itemServiceCardOverviewRv = 2131362651;
        public static int itemServiceCv = 2131362652;
        public static int itemServiceDcPointsCurrent = 2131362653;
        public static int itemServiceDcPointsCv = 2131362654;
        public static int itemServiceDcPointsDivider = 2131362655;
        public static int itemServiceDcPointsLogo = 2131362656;
        public static int itemServiceDcPointsOverviewCircleCpv = 2131362657;
        public static int itemServiceDcPointsTitleTv = 2131362658;
        public static int itemServiceIv = 2131362659;
        public static int itemServicePartnerModuleBtn = 2131362660;
        public static int itemServicePartnerModuleRv = 2131362661;
        public static int itemServicePushSwitch = 2131362662;
        public static int itemServiceTv = 2131362663;
        public static int itemShoppingListHeaderParticipantTv = 2131362664;
        public static int itemShoppingListOptionLeaveBtn = 2131362665;
        public static int itemShoppingListOptionSendBtn = 2131362666;
        public static int itemShoppingListParticipant = 2131362667;
        public static int itemShoppingListParticipantCv = 2131362668;
        public static int itemShoppingListParticipantFab = 2131362669;
        public static int itemShoppingListParticipantInfoFab = 2131362670;
        public static int itemShoppingListParticipantTv = 2131362671;
        public static int itemSingleContactHeadlineTv = 2131362672;
        public static int itemSingleContactPrimaryBtn = 2131362673;
        public static int itemSingleContactSecondaryBtn = 2131362674;
        public static int itemSingleContactSublineTv = 2131362675;
        public static int itemSuggestionBrandTv = 2131362676;
        public static int itemSuggestionProductIv = 2131362677;
        public static int itemSuggestionProductTv = 2131362678;
        public static int itemSustainableGuidanceIv = 2131362679;
        public static int itemSustainableProductsClusterModuleGuidanceSystemIv = 2131362680;
        public static int itemSustainableProductsClusterModuleHeadlineTv = 2131362681;
        public static int itemSustainableProductsClusterModuleInfoLinkIv = 2131362682;
        public static int itemSustainableProductsClusterModuleInfoLinkTv = 2131362683;
        public static int itemSustainableProductsClusterModuleRv = 2131362684;
        public static int itemSustainableProductsClusterModuleSublineTv = 2131362685;
        public static int itemUpsellingClusterModuleRv = 2131362686;
        public static int item_intro_headline_tv = 2131362687;
        public static int item_intro_title_tv = 2131362688;
        public static int layoutSearchBarHomeCategoriesLinkTv = 2131362700;
        public static int layoutSearchBarHomeDividerV = 2131362701;
        public static int layoutSearchBarHomeOffersLinkTv = 2131362702;
        public static int layoutSearchBarHomeToolbarSearchCl = 2131362703;
        public static int loadingError = 2131362725;
        public static int loadingErrorDetail = 2131362726;
        public static int loadingErrorDetailContainer = 2131362727;
        public static int loadingErrorDetailDescriptionTv = 2131362728;
        public static int loadingErrorDetailHeadlineTv = 2131362729;
        public static int loadingErrorDetailRetryBtn = 2131362730;
        public static int loadingErrorRootLl = 2131362731;
        public static int loading_indicator_pb = 2131362733;
        public static int loginAppbar = 2131362734;
        public static int loginCollapsing = 2131362735;
        public static int loginContentAdsCb = 2131362736;
        public static int loginContentBirthdayEt = 2131362737;
        public static int loginContentBirthdayTil = 2131362738;
        public static int loginContentDescriptionTv = 2131362739;
        public static int loginContentErrorTv = 2131362740;
        public static int loginContentHeadlineTv = 2131362741;
        public static int loginContentOtherTv = 2131362742;
        public static int loginContentPasswordEt = 2131362743;
        public static int loginContentPasswordForgotTv = 2131362744;
        public static int loginContentPasswordTil = 2131362745;
        public static int loginContentPersonalizationTv = 2131362746;
        public static int loginContentPrivacyCb = 2131362747;
        public static int loginContentProceedBtn = 2131362748;
        public static int loginContentSublineTv = 2131362749;
        public static int loginContentTermsCb = 2131362750;
        public static int loginContentZipEt = 2131362751;
        public static int loginContentZipTil = 2131362752;
        public static int loginCoordinator = 2131362753;
        public static int loginHeaderCl = 2131362754;
        public static int loginHeaderIv = 2131362755;
        public static int loginToolbar = 2131362756;
        public static int login_zip_et = 2131362757;
        public static int logo_iv = 2131362758;
        public static int mainBnv = 2131362760;
        public static int mainContentFl = 2131362761;
        public static int manualCardInputActionBtn = 2131362763;
        public static int manualCardInputAppbar = 2131362764;
        public static int manualCardInputCollapsingToolbar = 2131362765;
        public static int manualCardInputCoordinator = 2131362766;
        public static int manualCardInputHeadlineTv = 2131362767;
        public static int manualCardInputTextInputEditText = 2131362768;
        public static int manualCardInputTextInputLayout = 2131362769;
        public static int manualCardInputToolbar = 2131362770;
        public static int manualCodeEntryCodeEt = 2131362771;
        public static int manualCodeEntryCodeSubmitBtn = 2131362772;
        public static int manualCodeEntryCodeTil = 2131362773;
        public static int manualCodeEntryDescriptionTv = 2131362774;
        public static int manualCodeEntryHeadlineTv = 2131362775;
        public static int manualCodeEntryTabs = 2131362776;
        public static int moreButton = 2131362813;
        public static int myBelreniaShopCard = 2131362839;
        public static int myDataAppbar = 2131362840;
        public static int myDataBirthdayEt = 2131362841;
        public static int myDataBirthdayTil = 2131362842;
        public static int myDataCityEt = 2131362843;
        public static int myDataCityTil = 2131362844;
        public static int myDataCollapsing = 2131362845;
        public static int myDataContentSv = 2131362846;
        public static int myDataCoordinator = 2131362847;
        public static int myDataEmailEt = 2131362848;
        public static int myDataEmailTil = 2131362849;
        public static int myDataErrorTv = 2131362850;
        public static int myDataFirstnameEt = 2131362851;
        public static int myDataFirstnameTil = 2131362852;
        public static int myDataHeaderCl = 2131362853;
        public static int myDataHeaderIv = 2131362854;
        public static int myDataHousenumberEt = 2131362855;
        public static int myDataHousenumberTil = 2131362856;
        public static int myDataLastnameEt = 2131362857;
        public static int myDataLastnameTil = 2131362858;
        public static int myDataPasswordEt = 2131362859;
        public static int myDataPasswordTil = 2131362860;
        public static int myDataProceedBtn = 2131362861;
        public static int myDataProgressErrorTv = 2131362862;
        public static int myDataProgressPb = 2131362863;
        public static int myDataProgressProceedBtn = 2131362864;
        public static int myDataSalutationEt = 2131362865;
        public static int myDataSalutationTil = 2131362866;
        public static int myDataStreetEt = 2131362867;
        public static int myDataStreetTil = 2131362868;
        public static int myDataTitleTv = 2131362869;
        public static int myDataToolbar = 2131362870;
        public static int myDataZipEt = 2131362871;
        public static int myDataZipTil = 2131362872;
        public static int mycontainer = 2131362873;
        public static int nameTv = 2131362874;
        public static int navigation_coupons = 2131362881;
        public static int navigation_home = 2131362883;
        public static int navigation_service = 2131362884;
        public static int navigation_shopping_list = 2131362885;
        public static int navigation_shops = 2131362886;
        public static int no_activeCoupons_tv = 2131362896;
        public static int number_tv = 2131362908;
        public static int order_result_continue_btn = 2131362929;
        public static int order_result_message_tv = 2131362930;
        public static int order_result_title_tv = 2131362931;
        public static int partnerDetailAbl = 2131362944;
        public static int partnerDetailCoordinator = 2131362945;
        public static int partnerDetailHeaderBenefitTv = 2131362946;
        public static int partnerDetailHeaderCompanyTv = 2131362947;
        public static int partnerDetailHeaderDividerV = 2131362948;
        public static int partnerDetailHeaderIv = 2131362949;
        public static int partnerDetailRv = 2131362950;
        public static int partnerDetailTb = 2131362951;
        public static int partnerOverviewAblr = 2131362952;
        public static int partnerOverviewCl = 2131362953;
        public static int partnerOverviewRv = 2131362954;
        public static int partnerOverviewSfb = 2131362955;
        public static int partnerOverviewToolbar = 2131362956;
        public static int productDetailAppbar = 2131362986;
        public static int productDetailContentSv = 2131362987;
        public static int productDetailLabelItemBtn = 2131362988;
        public static int productDetailRootCl = 2131362989;
        public static int productDetailRv = 2131362990;
        public static int productDetailSealGroup = 2131362991;
        public static int productDetailSealGroupGuidanceSystemIv = 2131362992;
        public static int productDetailSealGroupInfoLinkGroup = 2131362993;
        public static int productDetailSealGroupInfoLinkIv = 2131362994;
        public static int productDetailSealGroupInfoLinkTv = 2131362995;
        public static int productDetailSealGroupRootFl = 2131362996;
        public static int productDetailSealGroupRv = 2131362997;
        public static int productDetailStage = 2131362998;
        public static int productDetailStageArticleNrTv = 2131362999;
        public static int productDetailStageBiocideTv = 2131363000;
        public static int productDetailStageBrandTv = 2131363001;
        public static int productDetailStageDisplayNameTv = 2131363002;
        public static int productDetailStageGuide = 2131363003;
        public static int productDetailStageGuideContentCl = 2131363004;
        public static int productDetailStageGuideContentDetailCv = 2131363005;
        public static int productDetailStageGuideContentDetailDescriptionTv = 2131363006;
        public static int productDetailStageGuideContentDetailGroup = 2131363007;
        public static int productDetailStageGuideContentDetailInfoIv = 2131363008;
        public static int productDetailStageGuideContentDetailInfoTv = 2131363009;
        public static int productDetailStageGuideContentDetailLinkTv = 2131363010;
        public static int productDetailStageGuideContentDetailTitleTv = 2131363011;
        public static int productDetailStageGuideContentPointerGl = 2131363012;
        public static int productDetailStageGuideContentPointerV = 2131363013;
        public static int productDetailStageGuideContentRv = 2131363014;
        public static int productDetailStageIcTorteNiaIv = 2131363015;
        public static int productDetailStageImageRv = 2131363016;
        public static int productDetailStageInfoEndGl = 2131363017;
        public static int productDetailStageInfoStartGl = 2131363018;
        public static int productDetailStageLabelsFl = 2131363019;
        public static int productDetailStagePointsDescTv = 2131363020;
        public static int productDetailStagePointsGroup = 2131363021;
        public static int productDetailStagePointsInfoLinkIv = 2131363022;
        public static int productDetailStagePointsLl = 2131363023;
        public static int productDetailStagePointsMultiplierIv = 2131363024;
        public static int productDetailStagePointsTv = 2131363025;
        public static int productDetailStageRootMl = 2131363026;
        public static int productDetailStageTradeDescriptionBarrier = 2131363027;
        public static int productDetailStageTradeDescriptionTv = 2131363028;
        public static int productDetailStockInfoAddToListIv = 2131363029;
        public static int productDetailStockInfoAvailabilityTv = 2131363030;
        public static int productDetailStockInfoContentCl = 2131363031;
        public static int productDetailStockInfoContentCv = 2131363032;
        public static int productDetailStockInfoDepositGroup = 2131363033;
        public static int productDetailStockInfoDepositPriceFullKeyTv = 2131363034;
        public static int productDetailStockInfoDepositPriceFullValueTv = 2131363035;
        public static int productDetailStockInfoDepositPriceKeyTv = 2131363036;
        public static int productDetailStockInfoDepositPriceValueTv = 2131363037;
        public static int productDetailStockInfoDiscountTv = 2131363038;
        public static int productDetailStockInfoDisplayNameTv = 2131363039;
        public static int productDetailStockInfoInfoBarrier = 2131363040;
        public static int productDetailStockInfoLayout = 2131363041;
        public static int productDetailStockInfoOtherShopsLinkTv = 2131363042;
        public static int productDetailStockInfoPriceGroup = 2131363043;
        public static int productDetailStockInfoPriceOldTv = 2131363044;
        public static int productDetailStockInfoPriceTv = 2131363045;
        public static int productDetailStockInfoPriceUvpTv = 2131363046;
        public static int productDetailStockInfoReferenceTv = 2131363047;
        public static int productDetailStockInfoRelativeQuantityTv = 2131363048;
        public static int productDetailStockInfoShopGroup = 2131363049;
        public static int productDetailStockInfoShopInfoIv = 2131363050;
        public static int productDetailStockInfoShopPrefixBarrier = 2131363051;
        public static int productDetailStockInfoShopPrefixTv = 2131363052;
        public static int productDetailStockInfoShopTv = 2131363053;
        public static int productDetailToolbar = 2131363054;
        public static int productImageGalleryRv = 2131363055;
        public static int productImageGalleryToolbar = 2131363056;
        public static int productOmageGalleryLoadingIndicatorPb = 2131363057;
        public static int productStockErrorEmptyTv = 2131363058;
        public static int productStockLoadingPb = 2131363059;
        public static int productStockShopsRv = 2131363060;
        public static int productStockToolbar = 2131363061;
        public static int product_detail_menu_fullscreen = 2131363062;
        public static int product_teaser_brand_tv = 2131363063;
        public static int product_teaser_display_name_tv = 2131363064;
        public static int qr_code = 2131363073;
        public static int registerAppbar = 2131363079;
        public static int registerCollapsing = 2131363080;
        public static int registerContentActionCodeBtn = 2131363081;
        public static int registerContentActionCodeEt = 2131363082;
        public static int registerContentActionCodeTil = 2131363083;
        public static int registerContentAdsCb = 2131363084;
        public static int registerContentBirthdayEt = 2131363085;
        public static int registerContentBirthdayTil = 2131363086;
        public static int registerContentCityEt = 2131363087;
        public static int registerContentCityTil = 2131363088;
        public static int registerContentDescriptionTv = 2131363089;
        public static int registerContentEmailEt = 2131363090;
        public static int registerContentEmailTil = 2131363091;
        public static int registerContentErrorTv = 2131363092;
        public static int registerContentFirstnameEt = 2131363093;
        public static int registerContentFirstnameTil = 2131363094;
        public static int registerContentHeadlineTv = 2131363095;
        public static int registerContentHousenumberEt = 2131363096;
        public static int registerContentHousenumberTil = 2131363097;
        public static int registerContentLastnameEt = 2131363098;
        public static int registerContentLastnameTil = 2131363099;
        public static int registerContentPasswordEt = 2131363100;
        public static int registerContentPasswordRepeatEt = 2131363101;
        public static int registerContentPasswordRepeatTil = 2131363102;
        public static int registerContentPasswordTil = 2131363103;
        public static int registerContentPersonalizationTv = 2131363104;
        public static int registerContentPrivacyCb = 2131363105;
        public static int registerContentProceedBtn = 2131363106;
        public static int registerContentSalutationEt = 2131363107;
        public static int registerContentSalutationTil = 2131363108;
        public static int registerContentStreetEt = 2131363109;
        public static int registerContentStreetTil = 2131363110;
        public static int registerContentTermsCb = 2131363111;
        public static int registerContentZipEt = 2131363112;
        public static int registerContentZipTil = 2131363113;
        public static int registerCoordinator = 2131363114;
        public static int registerHeaderCl = 2131363115;
        public static int registerHeaderIv = 2131363116;
        public static int registerOnlineAppbar = 2131363117;
        public static int registerOnlineCollapsing = 2131363118;
        public static int registerOnlineContentEmailEt = 2131363119;
        public static int registerOnlineContentEmailTil = 2131363120;
        public static int registerOnlineContentErrorTv = 2131363121;
        public static int registerOnlineContentHeadlineTv = 2131363122;
        public static int registerOnlineContentPasswordEt = 2131363123;
        public static int registerOnlineContentPasswordRepeatEt = 2131363124;
        public static int registerOnlineContentPasswordRepeatTil = 2131363125;
        public static int registerOnlineContentPasswordTil = 2131363126;
        public static int registerOnlineContentProceedBtn = 2131363127;
        public static int registerOnlineCoordinator = 2131363128;
        public static int registerOnlineHeaderCl = 2131363129;
        public static int registerOnlineHeaderIv = 2131363130;
        public static int registerOnlineSkipIv = 2131363131;
        public static int registerOnlineToolbar = 2131363132;
        public static int registerToolbar = 2131363133;
        public static int resetPasswordAppbar = 2131363137;
        public static int resetPasswordCollapsing = 2131363138;
        public static int resetPasswordCoordinator = 2131363139;
        public static int resetPasswordErrorTv = 2131363140;
        public static int resetPasswordHeaderCl = 2131363141;
        public static int resetPasswordHeaderIv = 2131363142;
        public static int resetPasswordNewEt = 2131363143;
        public static int resetPasswordNewRepeatEt = 2131363144;
        public static int resetPasswordNewRepeatTil = 2131363145;
        public static int resetPasswordNewTil = 2131363146;
        public static int resetPasswordOldEt = 2131363147;
        public static int resetPasswordOldForgotTv = 2131363148;
        public static int resetPasswordOldTil = 2131363149;
        public static int resetPasswordProceedBtn = 2131363150;
        public static int resetPasswordTitleTv = 2131363151;
        public static int resetPasswordToolbar = 2131363152;
        public static int round = 2131363160;
        public static int salesReceiptInputActionBtn = 2131363167;
        public static int salesReceiptInputAppbar = 2131363168;
        public static int salesReceiptInputCl = 2131363169;
        public static int salesReceiptInputCollapsingToolbar = 2131363170;
        public static int salesReceiptInputCoordinator = 2131363171;
        public static int salesReceiptInputDescriptionTv = 2131363172;
        public static int salesReceiptInputHeadlineTv = 2131363173;
        public static int salesReceiptInputImageIv = 2131363174;
        public static int salesReceiptInputNumberEt = 2131363175;
        public static int salesReceiptInputNumberTil = 2131363176;
        public static int salesReceiptInputNumberTv = 2131363177;
        public static int salesReceiptInputSv = 2131363178;
        public static int salesReceiptInputTimeEt = 2131363179;
        public static int salesReceiptInputTimeTil = 2131363180;
        public static int salesReceiptInputToolbar = 2131363181;
        public static int scannerActionBtn = 2131363187;
        public static int scannerBottomSheetCl = 2131363188;
        public static int scannerBottomSheetCv = 2131363189;
        public static int scannerBottomSheetRv = 2131363190;
        public static int scannerCameraSurfaceView = 2131363191;
        public static int scannerCoordinator = 2131363192;
        public static int scannerDescriptionCv = 2131363193;
        public static int scannerDescriptionHeadlineTv = 2131363194;
        public static int scannerDescriptionSublineTv = 2131363195;
        public static int scannerMarkV = 2131363196;
        public static int scannerProgressPb = 2131363197;
        public static int scannerToolbar = 2131363198;
        public static int scoBottomSheetClickToExpandV = 2131363199;
        public static int scoBottomSheetContainerFl = 2131363200;
        public static int scoBottomSheetCv = 2131363201;
        public static int scoBranchScanCameraSurfaceView = 2131363202;
        public static int scoBranchScanInfoTv = 2131363203;
        public static int scoBranchScanMarkV = 2131363204;
        public static int scoBranchScanNoPermissionOverlayV = 2131363205;
        public static int scoBranchScanNoticeTv = 2131363206;
        public static int scoBranchScanToolbar = 2131363207;
        public static int scoBranchSelectedActionBtn = 2131363208;
        public static int scoBranchSelectedDismissTv = 2131363209;
        public static int scoBranchSelectedTitleTv = 2131363210;
        public static int scoCheckoutBarBtn = 2131363211;
        public static int scoCheckoutBarCl = 2131363212;
        public static int scoCheckoutBarTotalPriceTv = 2131363213;
        public static int scoCheckoutBarTotalTv = 2131363214;
        public static int scoCheckoutStepContainerFl = 2131363215;
        public static int scoCheckoutStepIndicatorPb = 2131363216;
        public static int scoCheckoutSuccessInfoLayout = 2131363217;
        public static int scoCheckoutSuccessIv = 2131363218;
        public static int scoCheckoutTb = 2131363219;
        public static int scoFaqAppbar = 2131363220;
        public static int scoFaqCtb = 2131363221;
        public static int scoFaqDetailsRv = 2131363222;
        public static int scoFaqErrorLl = 2131363223;
        public static int scoFaqHeadlineTv = 2131363224;
        public static int scoFaqLoadingPb = 2131363225;
        public static int scoFaqTitleTv = 2131363226;
        public static int scoFaqToolbar = 2131363227;
        public static int scoFaqV = 2131363228;
        public static int scoOnboardingBarrier = 2131363229;
        public static int scoOnboardingBtn = 2131363230;
        public static int scoOnboardingFab = 2131363231;
        public static int scoOnboardingPageHeadline = 2131363232;
        public static int scoOnboardingPageIv = 2131363233;
        public static int scoOnboardingPageText = 2131363234;
        public static int scoOnboardingPageTitle = 2131363235;
        public static int scoOnboardingRootCl = 2131363236;
        public static int scoOnboardingTabLayout = 2131363237;
        public static int scoOnboardingTitle = 2131363238;
        public static int scoOnboardingToolbar = 2131363239;
        public static int scoOnboardingViewPager = 2131363240;
        public static int scoScannerCameraSurfaceView = 2131363241;
        public static int scoScannerContainerFl = 2131363242;
        public static int scoScannerManualEntryBtn = 2131363243;
        public static int scoScannerMarkV = 2131363244;
        public static int scoScannerNoticeTv = 2131363245;
        public static int scoScannerToolbar = 2131363246;
        public static int scoSurveyDialogActionBtn = 2131363247;
        public static int scoSurveyDialogDismissBtn = 2131363248;
        public static int scoSurveyDialogLaterBtn = 2131363249;
        public static int scoSurveyDialogTitleTv = 2131363250;
        public static int sco_scanner_menu_faq = 2131363251;
        public static int sco_scanner_menu_shopping_list = 2131363252;
        public static int sealGroupInfoActionCloseBt = 2131363259;
        public static int sealGroupInfoActionMoreTv = 2131363260;
        public static int sealGroupInfoActionsLl = 2131363261;
        public static int sealGroupInfoCv = 2131363262;
        public static int sealGroupInfoGuidanceLogoIv = 2131363263;
        public static int sealGroupInfoRv = 2131363264;
        public static int searchAppbar = 2131363265;
        public static int searchCoordinator = 2131363266;
        public static int searchFilterButtonAmountTv = 2131363267;
        public static int searchFilterSfb = 2131363268;
        public static int searchResultRv = 2131363269;
        public static int searchToolbar = 2131363270;
        public static int searchToolbarScv = 2131363271;
        public static int serviceAppBarAddIv = 2131363286;
        public static int serviceAppBarFab = 2131363287;
        public static int serviceAppBarTv = 2131363288;
        public static int serviceAppbar = 2131363289;
        public static int serviceCoordinator = 2131363290;
        public static int servicePb = 2131363291;
        public static int serviceRv = 2131363292;
        public static int shopDetailAppbar = 2131363295;
        public static int shopDetailBlockingView = 2131363296;
        public static int shopDetailCategoriesHeadlineTv = 2131363297;
        public static int shopDetailCategoryTagsTv = 2131363298;
        public static int shopDetailCityTv = 2131363299;
        public static int shopDetailContainerLl = 2131363300;
        public static int shopDetailCtb = 2131363301;
        public static int shopDetailCustomerServiceHeadlineTv = 2131363302;
        public static int shopDetailEmailBtn = 2131363303;
        public static int shopDetailHeadlineTv = 2131363304;
        public static int shopDetailIv = 2131363305;
        public static int shopDetailLoadingIndicatorPb = 2131363306;
        public static int shopDetailNameTv = 2131363307;
        public static int shopDetailOpeningHoursHeadlineTv = 2131363308;
        public static int shopDetailOpeningHoursSpecialTv = 2131363309;
        public static int shopDetailOpeningHoursWeekdaysTv = 2131363310;
        public static int shopDetailOpeningHoursWeekendsTv = 2131363311;
        public static int shopDetailOperatorAddressTv = 2131363312;
        public static int shopDetailOperatorNameTv = 2131363313;
        public static int shopDetailRootCl = 2131363314;
        public static int shopDetailRouteBtn = 2131363315;
        public static int shopDetailSelectBtn = 2131363316;
        public static int shopDetailServiceHeadlineTv = 2131363317;
        public static int shopDetailServiceLl = 2131363318;
        public static int shopDetailStreetTv = 2131363319;
        public static int shopDetailTelephoneBtn = 2131363320;
        public static int shopDetailToolbar = 2131363321;
        public static int shopFinderAppbar = 2131363322;
        public static int shopFinderBlockingView = 2131363323;
        public static int shopFinderBottomContainerCl = 2131363324;
        public static int shopFinderBottomContainerCv = 2131363325;
        public static int shopFinderBottomContainerLocalisationIv = 2131363326;
        public static int shopFinderBottomContainerSwitchListTv = 2131363327;
        public static int shopFinderBottomContainerSwitchMapTv = 2131363328;
        public static int shopFinderContentCl = 2131363329;
        public static int shopFinderFilterSfb = 2131363330;
        public static int shopFinderLoadingIndicatorPb = 2131363331;
        public static int shopFinderMapContainerFl = 2131363332;
        public static int shopFinderRootCl = 2131363333;
        public static int shopFinderSearchScv = 2131363334;
        public static int shopFinderToolbar = 2131363335;
        public static int shopListRv = 2131363336;
        public static int shopSelectionCommitBt = 2131363337;
        public static int shopSelectionContentCv = 2131363338;
        public static int shopSelectionContentSv = 2131363339;
        public static int shopSelectionCoordinator = 2131363340;
        public static int shopSelectionLocationIv = 2131363341;
        public static int shopSelectionMap = 2131363342;
        public static int shopSelectionMapContainerFl = 2131363343;
        public static int shop_map_mv = 2131363344;
        public static int shoppingCartBelreniaCardIconIv = 2131363345;
        public static int shoppingCartCountEndBarrier = 2131363346;
        public static int shoppingCartCountTv = 2131363347;
        public static int shoppingCartDividerTopV = 2131363348;
        public static int shoppingCartEditIconIv = 2131363349;
        public static int shoppingCartEmptyStateGroup = 2131363350;
        public static int shoppingCartEmptyStateIv = 2131363351;
        public static int shoppingCartEmptyStateTv = 2131363352;
        public static int shoppingCartLabelTv = 2131363353;
        public static int shoppingCartRemoveProductActionTv = 2131363354;
        public static int shoppingCartRemoveProductCancelTv = 2131363355;
        public static int shoppingCartRemoveProductTitleTv = 2131363356;
        public static int shoppingCartRv = 2131363357;
        public static int shoppingCartTitleTv = 2131363358;
        public static int shoppingListAppBar = 2131363359;
        public static int shoppingListAppBarDefaultAddFab = 2131363360;
        public static int shoppingListAppBarDefaultContentCl = 2131363361;
        public static int shoppingListAppBarDefaultEditTv = 2131363362;
        public static int shoppingListAppBarDefaultFab = 2131363363;
        public static int shoppingListAppBarDefaultRv = 2131363364;
        public static int shoppingListAppBarDefaultTv = 2131363365;
        public static int shoppingListAppBarScoCloseIv = 2131363366;
        public static int shoppingListAppBarScoContentCl = 2131363367;
        public static int shoppingListAppBarScoCountTv = 2131363368;
        public static int shoppingListAppBarScoTitleTv = 2131363369;
        public static int shoppingListBottomSheetCl = 2131363370;
        public static int shoppingListBottomSheetCv = 2131363371;
        public static int shoppingListBottomSheetExpandArrowCv = 2131363372;
        public static int shoppingListBottomSheetRv = 2131363373;
        public static int shoppingListBottomSheetToolbarSearchCl = 2131363374;
        public static int shoppingListCategoryCheckedItemSm = 2131363375;
        public static int shoppingListChangeAcceptBtn = 2131363376;
        public static int shoppingListChangeAmountTv = 2131363377;
        public static int shoppingListChangeBrandTv = 2131363378;
        public static int shoppingListChangeCancelTv = 2131363379;
        public static int shoppingListChangeCv = 2131363380;
        public static int shoppingListChangeDecreaseIv = 2131363381;
        public static int shoppingListChangeIncreaseIv = 2131363382;
        public static int shoppingListChangeNameTv = 2131363383;
        public static int shoppingListChangeTitleTv = 2131363384;
        public static int shoppingListCl = 2131363385;
        public static int shoppingListRv = 2131363386;
        public static int shoppingListShareAppbar = 2131363387;
        public static int shoppingListShareCollapsingToolbar = 2131363388;
        public static int shoppingListShareCoordinator = 2131363389;
        public static int shoppingListShareInviteAcceptedAccceptBtn = 2131363390;
        public static int shoppingListShareInviteReceiveAccceptBtn = 2131363391;
        public static int shoppingListShareInviteReceiveDeclineBtn = 2131363392;
        public static int shoppingListShareInviteReceiveDescriptionTv = 2131363393;
        public static int shoppingListShareInviteReceiveSubtitleTv = 2131363394;
        public static int shoppingListShareInviteReceiveWarningTv = 2131363395;
        public static int shoppingListShareInviteSentActionBtn = 2131363396;
        public static int shoppingListShareLoadingPb = 2131363397;
        public static int shoppingListShareRv = 2131363398;
        public static int shoppingListShareToolbar = 2131363399;
        public static int so1_campaign_header_discount_tv = 2131363414;
        public static int so1_campaign_header_headline_tv = 2131363415;
        public static int so1_campaign_header_subline_tv = 2131363416;
        public static int so1_campaign_header_title_tv = 2131363417;
        public static int specialFieldsSelectionFirstTv = 2131363423;
        public static int specialFieldsSelectionSecondTv = 2131363424;
        public static int specialFieldsSelectionThirdTv = 2131363425;
        public static int splashBgIv = 2131363427;
        public static int splashCoordinator = 2131363428;
        public static int square = 2131363435;
        public static int swipeToActionTextTv = 2131363452;
        public static int swipeToActionThumbCv = 2131363453;
        public static int swipeToActionThumbIconIv = 2131363454;
        public static int tag_coupon = 2131363460;
        public static int tag_navigation = 2131363461;
        public static int tag_partner_branch = 2131363465;
        public static int tag_position = 2131363466;
        public static int tag_product = 2131363467;
        public static int tag_submit_btn_margin = 2131363470;
        public static int tag_textview_progress_text = 2131363471;
        public static int tag_textview_progress_transformation = 2131363472;
        public static int tag_textview_progress_visible = 2131363473;
        public static int teaserAdditionalProductBiocideTv = 2131363484;
        public static int teaserAdditionalProductDisplayNameTv = 2131363485;
        public static int teaserAdditionalProductGuidanceSystemGsl = 2131363486;
        public static int teaserAdditionalProductImageIv = 2131363487;
        public static int teaserAdditionalProductTradeDescriptionTv = 2131363488;
        public static int teaserTorteNiaAddChildAddIv = 2131363489;
        public static int teaserTorteNiaAddChildContainerCv = 2131363490;
        public static int teaserTorteNiaAddChildImageIv = 2131363491;
        public static int teaserTorteNiaAddChildTitleTv = 2131363492;
        public static int teaserTorteNiaClosedDescriptionTv = 2131363493;
        public static int teaserTorteNiaClosedHeadlineTv = 2131363494;
        public static int teaserTorteNiaClosedHintLayout = 2131363495;
        public static int teaserTorteNiaClosedLogoIv = 2131363496;
        public static int teaserTorteNiaClosedRevertBtn = 2131363497;
        public static int teaserTorteNiaContentCloseIv = 2131363498;
        public static int teaserTorteNiaContentCv = 2131363499;
        public static int teaserTorteNiaContentDescriptionTv = 2131363500;
        public static int teaserTorteNiaContentDiscoverBtn = 2131363501;
        public static int teaserTorteNiaContentHeadlineTv = 2131363502;
        public static int teaserTorteNiaContentIv = 2131363503;
        public static int teaserTorteNiaContentLayout = 2131363504;
        public static int teaserTorteNiaContentLogoIv = 2131363505;
        public static int teaserTorteNiaTitleSubtitleTv = 2131363506;
        public static int teaserTorteNiaTitleTv = 2131363507;
        public static int teaserBranchCityTv = 2131363508;
        public static int teaserBranchCv = 2131363509;
        public static int teaserBranchDistanceTv = 2131363510;
        public static int teaserBranchLogoIv = 2131363511;
        public static int teaserBranchNameTv = 2131363512;
        public static int teaserBranchStreetTv = 2131363513;
        public static int teaserCampaignDescriptionTv = 2131363514;
        public static int teaserCampaignHeadlineTv = 2131363515;
        public static int teaserCampaignImageIv = 2131363516;
        public static int teaserCardShoppingListBg = 2131363517;
        public static int teaserCardShoppingListCv = 2131363518;
        public static int teaserCardShoppingListInfoIv = 2131363519;
        public static int teaserCardShoppingListLogoIv = 2131363520;
        public static int teaserCardShoppingListTitleTv = 2131363521;
        public static int teaserCardShoppingListTv = 2131363522;
        public static int teaserChildBirthdayContainerCv = 2131363523;
        public static int teaserChildBirthdayEditIv = 2131363524;
        public static int teaserChildBirthdayTv = 2131363525;
        public static int teaserChildContentContainerCv = 2131363526;
        public static int teaserChildImageIv = 2131363527;
        public static int teaserChildTitleTv = 2131363528;
        public static int teaserChildrenConfirmationBtn = 2131363529;
        public static int teaserChildrenConfirmationHeadlineTv = 2131363530;
        public static int teaserChildrenConfirmationIconIv = 2131363531;
        public static int teaserChildrenConfirmationMessageTv = 2131363532;
        public static int teaserChildrenConfirmationRv = 2131363533;
        public static int teaserChildrenConfirmationSublineTv = 2131363534;
        public static int teaserContentAsteriskTv = 2131363535;
        public static int teaserContentDescriptionTv = 2131363536;
        public static int teaserContentHeadlineTv = 2131363537;
        public static int teaserContentImageIv = 2131363538;
        public static int teaserCouponAmountTv = 2131363539;
        public static int teaserCouponBarcodeCv = 2131363540;
        public static int teaserCouponBarcodeIv = 2131363541;
        public static int teaserCouponBarcodeTv = 2131363542;
        public static int teaserCouponCv = 2131363543;
        public static int teaserCouponFullscreenIv = 2131363544;
        public static int teaserCouponTitleTv = 2131363545;
        public static int teaserEventDetailDateTv = 2131363546;
        public static int teaserEventDetailDescriptionTv = 2131363547;
        public static int teaserEventDetailLl = 2131363548;
        public static int teaserEventDetailTeaserTv = 2131363549;
        public static int teaserEventDetailTitleTv = 2131363550;
        public static int teaserFilterCb = 2131363551;
        public static int teaserFilterCv = 2131363552;
        public static int teaserGroupTitleSmallInfoIv = 2131363553;
        public static int teaserGroupTitleSmallTv = 2131363554;
        public static int teaserGroupTitleTv = 2131363555;
        public static int teaserGuidanceAllInfoBtn = 2131363556;
        public static int teaserGuidanceContainerFl = 2131363557;
        public static int teaserGuidanceContentBtn = 2131363558;
        public static int teaserGuidanceDescriptionTv = 2131363559;
        public static int teaserGuidanceGroupBackgroundIs = 2131363560;
        public static int teaserGuidanceGroupDescriptionTv = 2131363561;
        public static int teaserGuidanceGroupHeadlineTv = 2131363562;
        public static int teaserGuidanceGroupRv = 2131363563;
        public static int teaserGuidanceHeadlineTv = 2131363564;
        public static int teaserGuidanceIconIv = 2131363565;
        public static int teaserGuidanceLogoIv = 2131363566;
        public static int teaserHtmlDescriptionWv = 2131363567;
        public static int teaserPartnerBenefitTv = 2131363568;
        public static int teaserPartnerDetailAllBranchesBtn = 2131363569;
        public static int teaserPartnerDetailLogoGl = 2131363570;
        public static int teaserPartnerDetailPartnerBranchCityTv = 2131363571;
        public static int teaserPartnerDetailPartnerBranchStreetTv = 2131363572;
        public static int teaserPartnerDetailPartnerBranchTitleTv = 2131363573;
        public static int teaserPartnerDetailPartnerLogoIv = 2131363574;
        public static int teaserPartnerDividerV = 2131363575;
        public static int teaserPartnerIv = 2131363576;
        public static int teaserPartnerTitleTv = 2131363577;
        public static int teaserPersonalProductsEmptyStateDescriptionTv = 2131363578;
        public static int teaserPersonalProductsEmptyStateSublineTv = 2131363579;
        public static int teaserProductAddToListIv = 2131363580;
        public static int teaserProductBiocideTv = 2131363581;
        public static int teaserProductContentBasePriceTv = 2131363582;
        public static int teaserProductContentBrandBarrier = 2131363583;
        public static int teaserProductContentBrandTv = 2131363584;
        public static int teaserProductContentContainerCl = 2131363585;
        public static int teaserProductContentContentsTv = 2131363586;
        public static int teaserProductContentDiscountTv = 2131363587;
        public static int teaserProductContentDisplayNameTv = 2131363588;
        public static int teaserProductContentGuidanceSystemGsl = 2131363589;
        public static int teaserProductContentMcv = 2131363590;
        public static int teaserProductContentPriceOriginalTv = 2131363591;
        public static int teaserProductContentPriceTv = 2131363592;
        public static int teaserProductContentProductImageIv = 2131363593;
        public static int teaserProductContentTradeDescriptionTv = 2131363594;
        public static int teaserProductItemAmountCv = 2131363595;
        public static int teaserProductItemAmountTv = 2131363596;
        public static int teaserProductItemBiocideTv = 2131363597;
        public static int teaserProductItemBrandTv = 2131363598;
        public static int teaserProductItemCv = 2131363599;
        public static int teaserProductItemDescriptionTv = 2131363600;
        public static int teaserProductItemGsl = 2131363601;
        public static int teaserProductItemImageIv = 2131363602;
        public static int teaserProductItemIv = 2131363603;
        public static int teaserProductItemNameTv = 2131363604;
        public static int teaserProductItemPriceContentsTv = 2131363605;
        public static int teaserProductItemPriceNewTv = 2131363606;
        public static int teaserProductItemPriceOldTv = 2131363607;
        public static int teaserProductItemPricePercentTv = 2131363608;
        public static int teaserProductItemPriceReferenceTv = 2131363609;
        public static int teaserProductItemPriceUvpTv = 2131363610;
        public static int teaserScoFaqItemDividerV = 2131363611;
        public static int teaserScoFaqItemIconIv = 2131363612;
        public static int teaserScoFaqItemTextTv = 2131363613;
        public static int teaserScoFaqItemTitleContainerLl = 2131363614;
        public static int teaserScoFaqItemTitleTv = 2131363615;
        public static int teaserScoProductAgeRestrictionBarrier = 2131363616;
        public static int teaserScoProductAgeRestrictionTv = 2131363617;
        public static int teaserScoProductBrandTv = 2131363618;
        public static int teaserScoProductContentTv = 2131363619;
        public static int teaserScoProductDeleteIconIv = 2131363620;
        public static int teaserScoProductDepositTv = 2131363621;
        public static int teaserScoProductDiscountIconIv = 2131363622;
        public static int teaserScoProductDisplayNameTv = 2131363623;
        public static int teaserScoProductIconsBarrier = 2131363624;
        public static int teaserScoProductPriceBarrier = 2131363625;
        public static int teaserScoProductPriceOriginalTv = 2131363626;
        public static int teaserScoProductPriceSubtotalTv = 2131363627;
        public static int teaserScoProductPriceTotalTv = 2131363628;
        public static int teaserSearchGroupTitleTv = 2131363629;
        public static int teaserShoppingListItemAmountCv = 2131363630;
        public static int teaserShoppingListItemAmountTv = 2131363631;
        public static int teaserShoppingListItemBrandTv = 2131363632;
        public static int teaserShoppingListItemCv = 2131363633;
        public static int teaserShoppingListItemDescriptionTv = 2131363634;
        public static int teaserShoppingListItemFab = 2131363635;
        public static int teaserShoppingListItemGsl = 2131363636;
        public static int teaserShoppingListItemImageIv = 2131363637;
        public static int teaserShoppingListItemIndicatorV = 2131363638;
        public static int teaserShoppingListItemLabelCv = 2131363639;
        public static int teaserShoppingListItemLabelTv = 2131363640;
        public static int teaserShoppingListItemNameTv = 2131363641;
        public static int teaserShoppingListItemOfferDividerV = 2131363642;
        public static int teaserShoppingListItemOfferTv = 2131363643;
        public static int teaserSustainableProductBiocideTv = 2131363644;
        public static int teaserSustainableProductBrandTv = 2131363645;
        public static int teaserSustainableProductDisplayNameTv = 2131363646;
        public static int teaserSustainableProductGuidanceSystemGsl = 2131363647;
        public static int teaserSustainableProductImageIv = 2131363648;
        public static int teaserSustainableProductTradeDescriptionTv = 2131363649;
        public static int teaserTextTv = 2131363650;
        public static int teaser_campaign_discount_tv = 2131363651;
        public static int teaser_campaign_link_tv = 2131363652;
        public static int teaser_campaign_trade_description_tv = 2131363653;
        public static int teaser_content_group_rv = 2131363654;
        public static int teaser_coupon_code_disclaimer_tv = 2131363655;
        public static int teaser_coupon_code_ean_iv = 2131363656;
        public static int teaser_coupon_code_ean_tv = 2131363657;
        public static int teaser_image = 2131363658;
        public static int terms_update_accept_cb = 2131363659;
        public static int terms_update_accept_tv = 2131363660;
        public static int terms_update_bottom_sheet = 2131363661;
        public static int terms_update_change_web_view = 2131363662;
        public static int terms_update_continue_btn = 2131363663;
        public static int terms_update_error_layout = 2131363664;
        public static int terms_update_logout_btn = 2131363665;
        public static int terms_update_progressbar = 2131363666;
        public static int terms_update_title = 2131363667;
        public static int terms_update_toolbar = 2131363668;
        public static int text_tv = 2131363681;
        public static int title_tv = 2131363693;
        public static int toolbar = 2131363695;
        public static int toolbarSearch = 2131363696;
        public static int toolbarSearchActionLl = 2131363697;
        public static int toolbarSearchBackArrowIb = 2131363698;
        public static int toolbarSearchCl = 2131363699;
        public static int toolbarSearchHintTv = 2131363700;
        public static int toolbarSearchInputAddIb = 2131363701;
        public static int toolbarSearchInputDeleteIb = 2131363702;
        public static int toolbarSearchInputEd = 2131363703;
        public static int toolbarSearchLogoIv = 2131363704;
        public static int toolbarSearchPredictionTv = 2131363705;
        public static int toolbarSearchScannerIb = 2131363706;
        public static int toolbarSearchUnderline = 2131363707;
        public static int toolbarSearchVoiceIb = 2131363708;
        public static int tooltipScoActionTv = 2131363709;
        public static int tooltipScoArrowV = 2131363710;
        public static int tooltipScoContainerCv = 2131363711;
        public static int tooltipScoDescriptionTv = 2131363712;
        public static int tutorial_submit_btn = 2131363727;
        public static int validUntilTv = 2131363737;
        public static int web_coordinator = 2131363760;
        public static int web_error_layout = 2131363761;
        public static int web_progress_bar = 2131363762;
        public static int web_toolbar = 2131363763;
        public static int web_web_view = 2131363764;
        public static int welcomeAppBar = 2131363765;
        public static int welcomeCollapsingToolbar = 2131363766;
        public static int welcomeCoordinator = 2131363767;
        public static int welcomeHeaderIv = 2131363768;
        public static int welcomeHeadlineTv = 2131363769;
        public static int welcomeMailOrCardBtn = 2131363770;
        public static int welcomeRegisterTv = 2131363771;
        public static int welcomeScanBtn = 2131363772;
        public static int welcomeSkipTv = 2131363773;
        public static int welcomeSublineTv = 2131363774;
        public static int welcomeToolbar = 2131363775;

        private id() {
        }
    }


    public static final class layout {
        private layout() {}

        public static int activity_account = 2131558428;
        public static int activity_baby_club = 2131558429;
        public static int activity_baby_club_register = 2131558430;
        public static int activity_baby_club_registration_success = 2131558431;
        public static int activity_bonus_points_account = 2131558432;
        public static int activity_branch_offer_detail = 2131558433;
        public static int activity_branch_offers = 2131558434;
        public static int activity_campaign_detail = 2131558435;
        public static int activity_cartstage_detail = 2131558436;
        public static int activity_click_and_reserve = 2131558437;
        public static int activity_common = 2131558438;
        public static int activity_common_fitssystemwindows = 2131558439;
        public static int activity_content_detail = 2131558440;
        public static int activity_donate = 2131558441;
        public static int activity_event_detail = 2131558442;
        public static int activity_green_score = 2131558443;
        public static int activity_intro = 2131558445;
        public static int activity_main = 2131558446;
        public static int activity_partner_overview = 2131558448;
        public static int activity_product_detail = 2131558449;
        public static int activity_product_image_gallery = 2131558450;
        public static int activity_product_overview = 2131558451;
        public static int activity_product_stock = 2131558452;
        public static int activity_sco = 2131558453;
        public static int activity_sco_branch_scan = 2131558454;
        public static int activity_sco_checkout = 2131558455;
        public static int activity_sco_checkout_success = 2131558456;
        public static int activity_sco_faq = 2131558457;
        public static int activity_sco_onboarding = 2131558458;
        public static int activity_search_product = 2131558459;
        public static int activity_shop_detail = 2131558460;
        public static int activity_shopping_list_share = 2131558461;
        public static int activity_web = 2131558463;
        public static int baby_club_intro = 2131558472;
        public static int baby_club_premium_item = 2131558473;
        public static int baby_club_premiums = 2131558474;
        public static int cart_stage_button = 2131558477;
        public static int click_and_reserve_footer = 2131558479;
        public static int click_and_reserve_header = 2131558480;
        public static int click_and_reserve_info = 2131558481;
        public static int click_and_reserve_order = 2131558482;
        public static int click_and_reserve_product = 2131558483;
        public static int click_and_reserve_product_title = 2131558484;
        public static int click_and_reserve_shop = 2131558485;
        public static int click_and_reserve_sum = 2131558486;
        public static int common_card_arrow = 2131558492;
        public static int common_error = 2131558493;
        public static int disclaimer_headline = 2131558511;
        public static int fragment_advantages = 2131558514;
        public static int fragment_baby_club_birth_details = 2131558515;
        public static int fragment_baby_club_birthday = 2131558516;
        public static int fragment_baby_club_count_selection = 2131558517;
        public static int fragment_branch_feedback = 2131558518;
        public static int fragment_branch_feedback_confirmation = 2131558519;
        public static int fragment_branch_feedback_scene_comment = 2131558520;
        public static int fragment_branch_feedback_scene_rating = 2131558521;
        public static int fragment_belrenia_map = 2131558522;
        public static int fragment_card_number_input = 2131558523;
        public static int fragment_categories_overview = 2131558524;
        public static int fragment_checkout_coupon = 2131558525;
        public static int fragment_checkout_qr_code = 2131558526;
        public static int fragment_confirmation = 2131558527;
        public static int fragment_coupon_card = 2131558528;
        public static int fragment_coupon_detail = 2131558529;
        public static int fragment_dialog_info = 2131558530;
        public static int fragment_dialog_sco_survey = 2131558531;
        public static int fragment_dialog_seal_group_info = 2131558532;
        public static int fragment_events = 2131558533;
        public static int fragment_fact_finder_filter = 2131558534;
        public static int fragment_fact_finder_filter_criteria = 2131558535;
        public static int fragment_fact_finder_filter_overview = 2131558536;
        public static int fragment_filter = 2131558537;
        public static int fragment_fullscreen_barcode = 2131558538;
        public static int fragment_green_score_selection = 2131558539;
        public static int fragment_home = 2131558540;
        public static int fragment_imprint_contact = 2131558541;
        public static int fragment_login = 2131558542;
        public static int fragment_manual_card_input = 2131558543;
        public static int fragment_manual_code_entry = 2131558544;
        public static int fragment_my_data = 2131558545;
        public static int fragment_order_result = 2131558547;
        public static int fragment_partner_detail = 2131558548;
        public static int fragment_register = 2131558549;
        public static int fragment_register_online = 2131558550;
        public static int fragment_reset_password = 2131558551;
        public static int fragment_sales_receipt_input = 2131558552;
        public static int fragment_scanner = 2131558553;
        public static int fragment_sco_branch_selected_bottom_sheet_dialog = 2131558554;
        public static int fragment_sco_onboarding_page = 2131558555;
        public static int fragment_sco_scanner = 2131558556;
        public static int fragment_search = 2131558557;
        public static int fragment_service = 2131558558;
        public static int fragment_shop_finder = 2131558559;
        public static int fragment_shop_list = 2131558560;
        public static int fragment_shop_selection = 2131558561;
        public static int fragment_shopping_cart = 2131558562;
        public static int fragment_shopping_cart_remove_product_bottom_sheet_dialog = 2131558563;
        public static int fragment_shopping_list = 2131558564;
        public static int fragment_shopping_list_change = 2131558565;
        public static int fragment_shopping_list_share_invite_accepted = 2131558566;
        public static int fragment_shopping_list_share_invite_receive = 2131558567;
        public static int fragment_shopping_list_share_invite_sent = 2131558568;
        public static int fragment_special_fields_selection = 2131558569;
        public static int fragment_splash = 2131558570;
        public static int fragment_terms_update = 2131558571;
        public static int fragment_tutorial_baby_club = 2131558572;
        public static int fragment_tutorial_belrenia_card = 2131558573;
        public static int fragment_tutorial_card = 2131558574;
        public static int fragment_tutorial_fullscreen = 2131558575;
        public static int fragment_tutorial_new_offers = 2131558576;
        public static int fragment_tutorial_product_count = 2131558577;
        public static int fragment_tutorial_shopping_list = 2131558578;
        public static int fragment_tutorial_speak_or_scan = 2131558579;
        public static int fragment_tutorial_your_plus = 2131558580;
        public static int fragment_tutorial_your_shop = 2131558581;
        public static int fragment_welcome = 2131558582;
        public static int home_login_teaser = 2131558584;
        public static int home_stage_greeting = 2131558585;
        public static int item_account_customer = 2131558589;
        public static int item_account_deutschland_card = 2131558590;
        public static int item_additional_products_cluster_module = 2131558591;
        public static int item_baby_club_contact = 2131558592;
        public static int item_bonus_points_account_footer = 2131558593;
        public static int item_bonus_points_account_header = 2131558594;
        public static int item_bonus_points_account_record = 2131558595;
        public static int item_bullet_point = 2131558596;
        public static int item_cart_stage = 2131558597;
        public static int item_category = 2131558598;
        public static int item_category_tag = 2131558599;
        public static int item_category_tags_cluster_module = 2131558600;
        public static int item_checklist = 2131558601;
        public static int item_detail_description = 2131558602;
        public static int item_disclaimer_text = 2131558603;
        public static int item_fact_finder_filter_brand = 2131558604;
        public static int item_fact_finder_filter_category = 2131558605;
        public static int item_fact_finder_filter_criteria_name_filter_no_result = 2131558606;
        public static int item_fact_finder_filter_criteria_tag = 2131558607;
        public static int item_fact_finder_filter_entry = 2131558608;
        public static int item_fact_finder_filter_label = 2131558609;
        public static int item_fact_finder_filter_price = 2131558610;
        public static int item_fact_finder_filter_sort = 2131558611;
        public static int item_fact_finder_filter_sort_module = 2131558612;
        public static int item_green_score_selection = 2131558613;
        public static int item_green_score_summary = 2131558614;
        public static int item_imprint_contact = 2131558615;
        public static int item_info = 2131558616;
        public static int item_info_header = 2131558617;
        public static int item_intro = 2131558618;
        public static int item_intro_actions = 2131558619;
        public static int item_intro_actions_next = 2131558620;
        public static int item_my_baby_club_ad = 2131558621;
        public static int item_my_belrenia_shop = 2131558622;
        public static int item_my_belrenia_shop_card = 2131558623;
        public static int item_operator = 2131558624;
        public static int item_partner_cluster_module = 2131558625;
        public static int item_personal_products_footer = 2131558626;
        public static int item_product_detail_image = 2131558627;
        public static int item_product_detail_seal = 2131558628;
        public static int item_product_image_gallery = 2131558629;
        public static int item_seal_info_description = 2131558630;
        public static int item_seal_info_title = 2131558631;
        public static int item_search_history = 2131558632;
        public static int item_search_no_results = 2131558633;
        public static int item_service = 2131558634;
        public static int item_service_belrenia_points = 2131558635;
        public static int item_service_belrenia_points_green_score = 2131558636;
        public static int item_service_belrenia_points_green_score_category = 2131558637;
        public static int item_service_belrenia_points_overview = 2131558638;
        public static int item_service_card_overview = 2131558639;
        public static int item_service_dc_points = 2131558640;
        public static int item_service_more = 2131558641;
        public static int item_service_more_space = 2131558642;
        public static int item_service_partner_module = 2131558643;
        public static int item_service_push_switch = 2131558644;
        public static int item_shopping_list_header_participant = 2131558645;
        public static int item_shopping_list_header_participant_headline = 2131558646;
        public static int item_shopping_list_option = 2131558647;
        public static int item_shopping_list_participant = 2131558648;
        public static int item_single_contact = 2131558649;
        public static int item_suggestion_brand = 2131558650;
        public static int item_suggestion_product = 2131558651;
        public static int item_sustainable_guidance = 2131558652;
        public static int item_sustainable_products_cluster_module = 2131558653;
        public static int item_upselling_cluster_module = 2131558654;
        public static int layout_card_header_shape = 2131558658;
        public static int layout_card_header_shape_shadow = 2131558659;
        public static int layout_checkout_info = 2131558660;
        public static int layout_error_box = 2131558661;
        public static int layout_sco_checkout_bar = 2131558662;
        public static int layout_search_bar_home = 2131558663;
        public static int layout_shopping_list_app_bar_default = 2131558664;
        public static int layout_shopping_list_app_bar_sco = 2131558665;
        public static int loader_item = 2131558670;
        public static int loading_error = 2131558671;
        public static int loading_error_detail = 2131558672;
        public static int more_button = 2131558698;
        public static int product_detail_label_item = 2131558759;
        public static int product_detail_seal_group = 2131558760;
        public static int product_detail_stage = 2131558761;
        public static int product_detail_stage_guide = 2131558762;
        public static int product_detail_stock_info = 2131558763;
        public static int product_teaser_brand_and_name = 2131558764;
        public static int product_teaser_image = 2131558765;
        public static int shop_finder_bottom_container = 2131558769;
        public static int shopping_list_category_checked_item = 2131558770;
        public static int shopping_list_category_item = 2131558771;
        public static int so1_campaign_header = 2131558772;
        public static int spacer_item = 2131558773;
        public static int step_indicator_number = 2131558776;
        public static int teaser_active_coupons = 2131558790;
        public static int teaser_additional_product = 2131558791;
        public static int teaser_baby_club = 2131558792;
        public static int teaser_baby_club_add_child = 2131558793;
        public static int teaser_baby_club_closed = 2131558794;
        public static int teaser_baby_club_content = 2131558795;
        public static int teaser_baby_club_title = 2131558796;
        public static int teaser_branch = 2131558797;
        public static int teaser_belrenia_card_barcode_shopping_list = 2131558798;
        public static int teaser_belrenia_card_qrcode = 2131558799;
        public static int teaser_campaign = 2131558800;
        public static int teaser_child = 2131558801;
        public static int teaser_children_confirmation = 2131558802;
        public static int teaser_compose = 2131558803;
        public static int teaser_content = 2131558804;
        public static int teaser_content_group = 2131558805;
        public static int teaser_coupon = 2131558806;
        public static int teaser_ean = 2131558807;
        public static int teaser_empty_shopping_list = 2131558808;
        public static int teaser_event = 2131558809;
        public static int teaser_event_detail = 2131558810;
        public static int teaser_filter = 2131558811;
        public static int teaser_group_title = 2131558812;
        public static int teaser_group_title_small = 2131558813;
        public static int teaser_guidance = 2131558814;
        public static int teaser_guidance_group = 2131558815;
        public static int teaser_html_description = 2131558816;
        public static int teaser_partner = 2131558817;
        public static int teaser_partner_detail = 2131558818;
        public static int teaser_personal_products_empty_state = 2131558819;
        public static int teaser_product = 2131558820;
        public static int teaser_product_content = 2131558821;
        public static int teaser_product_item = 2131558822;
        public static int teaser_sco_faq_item = 2131558823;
        public static int teaser_sco_product = 2131558824;
        public static int teaser_search_group_title = 2131558825;
        public static int teaser_shopping_list_item = 2131558826;
        public static int teaser_so1_campaign = 2131558827;
        public static int teaser_sustainable_product = 2131558828;
        public static int teaser_text = 2131558829;
        public static int toolbar_search = 2131558830;
        public static int view_guidance_system = 2131558832;
        public static int view_search_filter_button = 2131558834;
        public static int view_swipe_to_action = 2131558835;
        public static int view_tooltip_sco = 2131558836;
    }

    public static final class menu {
        private menu() {}

        public static int bottom_nav_menu = 2131689472;
        public static int intro_menu = 2131689473;
        public static int product_detail = 2131689474;
        public static int sco_scanner = 2131689475;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;
    }

    public static final class plurals {
        private plurals() {}

        public static int baby_club_birthday_max_age_notice = 2131820544;
        public static int cart_stage_products_added = 2131820545;
        public static int cart_stage_products_removed = 2131820546;
        public static int click_and_reserve_product_count = 2131820547;
        public static int ean_search_product_amount = 2131820548;
        public static int green_score_result_products = 2131820549;
        public static int search_title_top_10_offers = 2131820551;
        public static int shopping_list_dc_coupons_title = 2131820552;
    }

    public static final class raw {
        private raw() {}

        public static int sco_scanner_faq_de = 2131886083;
    }

    /**
     * String arrays; the generated public.xml does not pin this type, so res/values/sco_public.xml
     * pins these ids (type 0x18).
     */
    public static final class array {
        private array() {}

        public static int advantages_items = 0x7f183400;
        public static int sco_checkout_qr_code_payment_confirmation_reminders_logged_in = 0x7f183401;
        public static int sco_checkout_qr_code_payment_confirmation_reminders_logged_out = 0x7f183402;
        public static int sco_checkout_qr_code_payment_confirmation_reminders_with_coupon = 0x7f183403;
    }

    /**
     * Holds the integer IDs that the Android resource packager assigns to drawable resources. Each
     * value packs three fields: the top byte 0x7f is the application package, the next byte 0x08 is
     * the drawable type, and the low 16 bits are the entry index. For example, 0x7f08007f is package
     * 0x7f, type 0x08, entry 0x007f. The entries here are sorted by name, and the indices rise with
     * that order but are not contiguous, so an ID cannot be computed from a neighbour's ID. The fields
     * are static but not final, so the compiler does not inline them into callers; code that reads
     * them sees whatever value is loaded at run time. Treat every value as valid only for the build
     * that produced it. Never store an ID in preferences, a database or a saved state that outlives an
     * app update, and never hard-code the literal elsewhere. Resolve the resource by reference each
     * time, or persist its name and look it up again.
     */
    public static final class drawable {
      /**
       * This is the lowest entry index in this class. Adding a drawable whose name sorts before this
       * one shifts the indices that follow it.
       */
      public static int banderole_bottom_triangle = 0x7f08007f;

      public static int bg_amount_round = 0x7f080080;

      public static int bg_baby_club_register_birthdate = 0x7f080081;

      public static int bg_baby_club_register_single_child = 0x7f080082;

      public static int bg_baby_club_register_stork = 0x7f080083;

      public static int bg_baby_club_register_twins = 0x7f080084;

      public static int bg_beauty_events = 0x7f080085;

      public static int bg_bubble = 0x7f080086;

      public static int bg_bubble_big = 0x7f080087;

      public static int bg_bubble_shop_pin = 0x7f080088;

      public static int bg_belrenia_card_advantages = 0x7f080089;

      public static int bg_belrenia_child_help = 0x7f08008a;

      public static int bg_button_active = 0x7f08008b;

      public static int bg_button_selectable = 0x7f08008c;

      public static int bg_category_current_offers = 0x7f08008d;

      public static int bg_category_current_offers_smaragd = 0x7f08008e;

      public static int bg_children_confirmation = 0x7f08008f;

      public static int bg_contact = 0x7f080090;

      public static int bg_error_state = 0x7f080091;

      public static int bg_fallback_smaragd = 0x7f080092;

      public static int bg_filialevents = 0x7f080093;

      public static int bg_filter_amount_round = 0x7f080094;

      public static int bg_gradient = 0x7f080095;

      public static int bg_gradient_sco_branch_scan_info = 0x7f080096;

      public static int bg_hinweise_und_ankuendigungen = 0x7f080097;

      public static int bg_home_login_teaser = 0x7f080098;

      public static int bg_home_stage_belrenia_card = 0x7f080099;

      public static int bg_home_stage_deutschland_card = 0x7f08009a;

      public static int bg_imprint = 0x7f08009b;

      public static int bg_login_dc = 0x7f08009c;

      public static int bg_login_woman_laughing = 0x7f08009d;

      public static int bg_map_pin_my_belrenia = 0x7f08009e;

      public static int bg_map_pin_shop_smaragd = 0x7f08009f;

      public static int bg_my_baby_club_ad = 0x7f0800a0;

      public static int bg_my_data = 0x7f0800a1;

      public static int bg_offer_divider = 0x7f0800a2;

      public static int bg_product_detail_label_item = 0x7f0800a3;

      public static int bg_product_detail_seals_group = 0x7f0800a4;

      public static int bg_public_events = 0x7f0800a5;

      public static int bg_punkte_nachtragen = 0x7f0800a6;

      public static int bg_sco_product_age_restriction = 0x7f0800a7;

      public static int bg_sco_scanner_notice = 0x7f0800a8;

      public static int bg_service_start = 0x7f0800a9;

      public static int bg_shop_finder_switch = 0x7f0800aa;

      public static int bg_shop_smaragd = 0x7f0800ab;

      public static int bg_shopping_cart_count = 0x7f0800ac;

      public static int bg_shopping_cart_drawer = 0x7f0800ad;

      public static int bg_shopping_cart_empty = 0x7f0800ae;

      public static int bg_shopping_list_delete = 0x7f0800af;

      public static int bg_special_fields_dialog = 0x7f0800b0;

      public static int bg_spezialevents_fuer_eine_filiale = 0x7f0800b1;

      public static int bg_splash = 0x7f0800b2;

      public static int bg_start_fallback = 0x7f0800b3;

      public static int bg_swipe_to_action = 0x7f0800b4;

      public static int bg_tabs = 0x7f0800b5;

      public static int bg_textinput_edittext = 0x7f0800b6;

      public static int bg_textinput_edittext_grey = 0x7f0800b7;

      public static int bg_textinput_edittext_search = 0x7f0800b8;

      /**
       * The index jumps from 0x00b8 to 0x00c4 here. A lookup that adds an offset to a previous ID to
       * reach the next one lands on a different resource.
       */
      public static int card_header_shape = 0x7f0800c4;

      public static int card_header_shape_shadow = 0x7f0800c5;

      public static int card_header_shape_small = 0x7f0800c6;

      public static int check_bold = 0x7f0800c7;

      public static int click_and_reserve_logo = 0x7f0800c8;

      public static int close_thick = 0x7f0800c9;

      /**
       * The entry index jumps again, to 0x0100. Only the field names are stable across builds, not the
       * numeric gaps between them.
       */
      public static int decoration_divider_default = 0x7f080100;

      public static int decoration_divider_shopping_cart = 0x7f080101;

      public static int divider_product_detail_label_item = 0x7f080109;

      public static int dotted_line = 0x7f08010a;

      public static int filialdetail_dummybild = 0x7f08010d;

      public static int ic_action_bg = 0x7f080113;

      public static int ic_add = 0x7f080114;

      public static int ic_arrow = 0x7f080115;

      public static int ic_arrow_back = 0x7f080116;

      public static int ic_arrow_back_azur = 0x7f080117;

      public static int ic_arrow_back_white = 0x7f080119;

      public static int ic_arrow_right = 0x7f08011a;

      public static int ic_arrow_right_blue = 0x7f08011b;

      public static int ic_arrow_right_white = 0x7f08011c;

      public static int ic_birthdate = 0x7f08011d;

      public static int ic_bonuspoints_baby_x2 = 0x7f08011e;

      public static int ic_bonuspoints_bubble = 0x7f08011f;

      public static int ic_bonuspoints_dc = 0x7f080120;

      public static int ic_bonuspoints_dc_x2 = 0x7f080121;

      public static int ic_branch_home = 0x7f080122;

      public static int ic_branch_normal = 0x7f080123;

      public static int ic_branch_smaragd = 0x7f080124;

      public static int ic_belrenia_card = 0x7f080125;

      public static int ic_belrenia_card_integrated = 0x7f080126;

      public static int ic_belrenia_karte = 0x7f080127;

      public static int ic_belrenia_splash_screen = 0x7f080128;

      public static int ic_budnifiliale = 0x7f080129;

      public static int ic_calendar_select = 0x7f08012a;

      public static int ic_call = 0x7f08012b;

      public static int ic_card = 0x7f080132;

      public static int ic_card_bg_belrenia = 0x7f080133;

      public static int ic_card_bg_dc = 0x7f080134;

      public static int ic_cart_stage_add = 0x7f080135;

      public static int ic_cart_stage_btn = 0x7f080136;

      public static int ic_cart_stage_delete = 0x7f080137;

      public static int ic_categories = 0x7f080138;

      public static int ic_category_animal = 0x7f080139;

      public static int ic_category_baby = 0x7f08013a;

      public static int ic_category_food = 0x7f08013b;

      public static int ic_category_head_body = 0x7f08013c;

      public static int ic_category_health = 0x7f08013d;

      public static int ic_category_household = 0x7f08013e;

      public static int ic_category_hygiene = 0x7f08013f;

      public static int ic_category_nature = 0x7f080140;

      public static int ic_category_offer = 0x7f080141;

      public static int ic_category_scent = 0x7f080142;

      public static int ic_check = 0x7f080143;

      public static int ic_check_blue = 0x7f080144;

      public static int ic_check_green = 0x7f080145;

      public static int ic_checkbox = 0x7f080146;

      public static int ic_checkbox_checked = 0x7f080147;

      public static int ic_checkbox_round = 0x7f080148;

      public static int ic_checkbox_round_checked = 0x7f080149;

      public static int ic_checkmark = 0x7f08014a;

      public static int ic_clear = 0x7f08014b;

      public static int ic_climate = 0x7f08014d;

      public static int ic_close_arrow = 0x7f080150;

      public static int ic_close_arrow_selected = 0x7f080151;

      public static int ic_close_azur = 0x7f080152;

      public static int ic_coupon = 0x7f080153;

      public static int ic_coupon_bg = 0x7f080154;

      public static int ic_delete = 0x7f080155;

      public static int ic_delete_chip = 0x7f080156;

      public static int ic_delete_input = 0x7f080157;

      public static int ic_discount = 0x7f080158;

      public static int ic_dropdown = 0x7f080159;

      public static int ic_edit = 0x7f08015a;

      public static int ic_edit_big = 0x7f08015b;

      public static int ic_facebook = 0x7f08015c;

      public static int ic_faq = 0x7f08015d;

      public static int ic_forward = 0x7f08015e;

      public static int ic_fresh_water = 0x7f08015f;

      public static int ic_fullscreen = 0x7f080160;

      public static int ic_fullscreen_big = 0x7f080161;

      public static int ic_green_score_empty = 0x7f080162;

      public static int ic_guidance_system_smaragd = 0x7f080163;

      public static int ic_guidance_system_smaragd_large = 0x7f080164;

      public static int ic_home = 0x7f080165;

      public static int ic_home_selected = 0x7f080166;

      public static int ic_home_smaragd = 0x7f080167;

      public static int ic_home_smaragd_selected = 0x7f080168;

      public static int ic_info_azur = 0x7f080169;

      public static int ic_input_filter24 = 0x7f08016a;

      public static int ic_input_micro = 0x7f08016b;

      public static int ic_input_scan = 0x7f08016c;

      public static int ic_instagram = 0x7f08016d;

      /**
       * The launcher icon foreground is addressed through this same drawable type, so its ID follows
       * the same rules about changing between builds.
       */
      public static int ic_launcher_foreground = 0x7f08016f;

      public static int ic_location = 0x7f080170;

      public static int ic_location_bubble = 0x7f080171;

      public static int ic_location_marker = 0x7f080172;

      public static int ic_logo_belrenia_card = 0x7f080173;

      public static int ic_logo_belrenia_smaragd = 0x7f080174;

      public static int ic_logo_belrenia_smaragd_card = 0x7f080175;

      public static int ic_logo_belrenia_smaragd_small = 0x7f080176;

      public static int ic_logo_deutschlandcard = 0x7f080177;

      public static int ic_logo_deutschlandcard_card = 0x7f080178;

      public static int ic_logo_deutschlandcard_points = 0x7f080179;

      public static int ic_logo_deutschlandcard_small = 0x7f08017a;

      public static int ic_minus = 0x7f08017e;

      public static int ic_minus_bubble = 0x7f08017f;

      public static int ic_my_baby_club_circle = 0x7f080184;

      public static int ic_my_baby_club_logo = 0x7f080185;

      public static int ic_my_baby_club_logo_small = 0x7f080186;

      public static int ic_my_baby_club_teaser = 0x7f080187;

      public static int ic_my_baby_club_teaser_header = 0x7f080188;

      public static int ic_my_baby_club_teaser_with_logo = 0x7f080189;

      public static int ic_new_birth = 0x7f08018a;

      public static int ic_notification = 0x7f08018b;

      public static int ic_parents = 0x7f08018c;

      public static int ic_password_hide = 0x7f08018d;

      public static int ic_password_show = 0x7f08018e;

      public static int ic_pending = 0x7f08018f;

      public static int ic_pin_my_belrenia = 0x7f080190;

      public static int ic_pin_smaragd = 0x7f080191;

      public static int ic_plus = 0x7f080192;

      public static int ic_plus_blue = 0x7f080193;

      public static int ic_plus_bubble = 0x7f080194;

      public static int ic_plus_tiny = 0x7f080195;

      public static int ic_present = 0x7f080196;

      public static int ic_profile = 0x7f080197;

      public static int ic_qr_code = 0x7f080198;

      public static int ic_resource_protection = 0x7f080199;

      public static int ic_round_checkbox_selected_solid = 0x7f08019a;

      public static int ic_round_checkbox_solid = 0x7f08019b;

      public static int ic_scanner = 0x7f08019c;

      public static int ic_scanner_barcode = 0x7f08019d;

      public static int ic_scanner_mark = 0x7f08019e;

      public static int ic_scanner_notice_success = 0x7f08019f;

      public static int ic_sco_scanner_mark = 0x7f0801a0;

      public static int ic_settings = 0x7f0801a2;

      public static int ic_share = 0x7f0801a3;

      public static int ic_shopping_cart = 0x7f0801a4;

      public static int ic_shopping_cart_delete = 0x7f0801a5;

      public static int ic_shopping_cart_discount_badge = 0x7f0801a6;

      public static int ic_shopping_cart_edit = 0x7f0801a7;

      public static int ic_shopping_list = 0x7f0801a8;

      public static int ic_shopping_list_large = 0x7f0801a9;

      public static int ic_species_diversity = 0x7f0801aa;

      /**
       * A fully transparent drawable is still a real resource with its own ID. Do not pass 0 in its
       * place, because 0 is not a valid resource ID and lookups with it fail.
       */
      public static int ic_transparent = 0x7f0801ac;

      public static int ic_trash = 0x7f0801ad;

      public static int ic_trash_bubble = 0x7f0801ae;

      public static int ic_trash_small = 0x7f0801af;

      public static int ic_warning_triangle = 0x7f0801b0;

      public static int image_belrenia_card = 0x7f0801b2;

      public static int image_fullscreen = 0x7f0801b3;

      public static int image_new_offers = 0x7f0801b4;

      public static int image_product_count = 0x7f0801b5;

      public static int image_product_plus = 0x7f0801b6;

      public static int image_product_scan = 0x7f0801b7;

      public static int image_shopping_list = 0x7f0801b8;

      public static int image_your_shops = 0x7f0801b9;

      public static int img_baby_club_bonus = 0x7f0801ba;

      public static int img_belrenia_bonus_points = 0x7f0801bb;

      public static int img_belrenia_coupons = 0x7f0801bc;

      public static int img_belrenia_gift = 0x7f0801bd;

      public static int img_checkin = 0x7f0801be;

      public static int img_checkout_success = 0x7f0801bf;

      public static int img_intro_screen_card_belrenia = 0x7f0801c0;

      public static int img_intro_screen_card_dc = 0x7f0801c1;

      public static int img_intro_screen_coupon_belrenia = 0x7f0801c2;

      public static int img_intro_screen_coupon_dc = 0x7f0801c3;

      public static int img_onboarding_intro_advantages = 0x7f0801c4;

      public static int img_onboarding_intro_advantages_dc = 0x7f0801c5;

      public static int img_onboarding_intro_advantages_no_card = 0x7f0801c6;

      public static int img_onboarding_intro_guidance = 0x7f0801c7;

      public static int img_onboarding_intro_guidance_dc = 0x7f0801c8;

      public static int img_onboarding_intro_guidance_smaragd = 0x7f0801c9;

      public static int img_onboarding_intro_welcome = 0x7f0801ca;

      public static int img_onboarding_intro_welcome_dc = 0x7f0801cb;

      public static int img_onboarding_intro_welcome_smaragd = 0x7f0801cc;

      public static int img_services_bonuspunkte_nachtragen = 0x7f0801cd;

      public static int img_services_kontakt_feedback = 0x7f0801ce;

      public static int img_services_vorteile_belrenia_karte = 0x7f0801cf;

      public static int indicator_circle = 0x7f0801d1;

      public static int indicator_tabs = 0x7f0801d2;

      public static int line_separator_azur = 0x7f0801d5;

      public static int list_bullet_point = 0x7f0801d6;

      /**
       * The four teaser IDs are consecutive here, 0x022b to 0x022e, but code must not rely on that by
       * looping over ID + n. Renaming or adding a drawable between them breaks that adjacency.
       * Reference each field by name.
       */
      public static int onboarding_sco_teaser_1 = 0x7f08022b;

      public static int onboarding_sco_teaser_2 = 0x7f08022c;

      public static int onboarding_sco_teaser_3 = 0x7f08022d;

      public static int onboarding_sco_teaser_4 = 0x7f08022e;

      public static int selectable_background = 0x7f080239;

      public static int selector_action_textcolor = 0x7f08023b;

      public static int selector_add_remove_from_shopping_list = 0x7f08023c;

      public static int selector_bubble_closed = 0x7f08023d;

      public static int selector_cartstage_products = 0x7f08023e;

      public static int selector_checkbox = 0x7f08023f;

      public static int selector_checkbox_round = 0x7f080240;

      public static int selector_checkbox_solid_button = 0x7f080241;

      public static int selector_close_arrow = 0x7f080242;

      public static int selector_ic_home = 0x7f080243;

      public static int selector_ic_home_smaragd = 0x7f080244;

      public static int selector_remove_from_shopping_list = 0x7f080245;

      public static int selector_shopping_list_action = 0x7f080246;

      public static int selector_shopping_list_action_big = 0x7f080247;

      public static int selector_shopping_list_participant_info = 0x7f080248;

      public static int selector_shopping_list_remove_action = 0x7f080249;

      public static int selector_special_fields_dialog_textfield = 0x7f08024a;

      public static int selector_textinput_password_toggle = 0x7f08024b;

      public static int shadow_top = 0x7f08024d;

      public static int shortcut_einkaufsliste = 0x7f08024e;

      public static int teaser_placeholder_smaragd = 0x7f080253;

      public static int text_underline = 0x7f080255;

      public static int text_underline_white = 0x7f080256;

      public static int textinput_cursor = 0x7f080257;

      public static int toolbar_bg_transition = 0x7f080258;

      /**
       * Selected and not-selected states are separate resources. Swapping them at run time means
       * swapping IDs, not changing the drawable's state.
       */
      public static int viewpager_indicator = 0x7f08025f;

      public static int viewpager_not_selected = 0x7f080260;

      public static int viewpager_selected = 0x7f080261;

      public static int welcome_gradient = 0x7f080262;

      public static int bg_step_indicator_number = 0x7f082e80;

      public static int bg_donate_header = 0x7f082d01;

      /**
       * The private constructor means the class only carries constants and cannot be instantiated.
       */
      private drawable() {
      }
    }

    /**
     * Font resource IDs use type byte 0x09 under the same 0x7f package byte. For example, 0x7f090002
     * is font entry 2. The values are assigned per build and must not be persisted.
     */
    public static final class font {
      public static int garden_grown = 0x7f090000;

      public static int garden_grown_caps = 0x7f090001;

      public static int lato_bold = 0x7f090002;

      public static int lato_heavy = 0x7f090003;

      public static int lato_italic = 0x7f090004;

      public static int lato_medium = 0x7f090005;

      public static int lato_regular = 0x7f090006;

      public static int ubuntu_bold = 0x7f090007;

      public static int ubuntu_medium = 0x7f090008;

      public static int ubuntu_regular = 0x7f090009;

      private font() {
      }
    }

    /**
     * Integer resource IDs use type byte 0x0b. The field holds the resource ID, not the integer
     * itself; read the actual value through the resources API.
     */
    public static final class bool {
      public static int isTablet = 0x7f053000;

      private bool() {
      }
    }

    public static final class integer {
      public static int slide_duration = 0x7f0b0045;

      private integer() {
      }
    }

    /**
     * String resource IDs use type byte 0x13, as in the library R pieces (which use entries up to
     * 0x04e3); the app's strings here start at 0x0a00.
     */
    public static final class string {
      public static int shortcut_card_short_label = 0x7f134100;
      public static int shopping_list_sharing_header = 0x7f134700;
      public static int shopping_list_sharing_footer = 0x7f134701;
      public static int shopping_list_sharing_chooser_title = 0x7f134702;
      public static int shortcut_card_long_label = 0x7f134101;
      public static int current_offers_title_until = 0x7f134102;
      public static int mail_subject_generic = 0x7f134b00;
      public static int rating_text_1 = 0x7f134103;
      public static int rating_text_2 = 0x7f134104;
      public static int rating_text_3 = 0x7f134105;
      public static int rating_text_4 = 0x7f134106;
      public static int rating_text_5 = 0x7f134107;
      public static int main_nav_home = 0x7f134300;
      public static int main_nav_shopping_list = 0x7f134301;
      public static int main_nav_coupons = 0x7f134302;
      public static int main_nav_shop_finder = 0x7f134303;
      public static int main_nav_service = 0x7f134304;
      public static int upselling_cluster_module_conventional_product_info_overlay_title = 0x7f134400;
      public static int upselling_cluster_module_conventional_product_info_overlay_description = 0x7f134401;
      public static int upselling_cluster_module_conventional_product_info_overlay_button = 0x7f134402;
      public static int upselling_cluster_module_title_conventional_product = 0x7f134403;
      public static int upselling_cluster_module_sustainable_product_info_overlay_title = 0x7f134404;
      public static int upselling_cluster_module_sustainable_product_info_overlay_description = 0x7f134405;
      public static int upselling_cluster_module_sustainable_product_info_overlay_button = 0x7f134406;
      public static int upselling_cluster_module_title_sustainable_product = 0x7f134407;
      public static int service_coupon_title = 0x7f133567;
      public static int service_coupon_amount = 0x7f133566;
      public static int coupon_activate = 0x7f133565;
      public static int coupon_activated = 0x7f133564;
      public static int teaser_button = 0x7f13355b;
      public static int shop_products = 0x7f133559;
      public static int service_coupon_info = 0x7f133557;
      public static int service = 0x7f133555;
      public static int search_offers_link = 0x7f133554;
      public static int search_categories_link = 0x7f133553;
      public static int qrcode_no_coupon_info = 0x7f133552;
      public static int qrcode_many_card_info = 0x7f133551;
      public static int qrcode_info_dc = 0x7f133550;
      public static int qrcode_info_belrenia = 0x7f13354f;
      public static int qrcode_1_coupon_info = 0x7f13354e;
      public static int login = 0x7f13354c;
      public static int home_stage_greeting_user = 0x7f13354b;
      public static int home_stage_greeting_text_logged_in = 0x7f13354a;
      public static int home_stage_greeting_text_dc = 0x7f133549;
      public static int home_stage_greeting_text = 0x7f133548;
      public static int home_stage_greeting_partner_card = 0x7f133547;
      public static int home_stage_greeting_general = 0x7f133546;
      public static int home_stage_greeting_dc = 0x7f133545;
      public static int home_personal_products_info_overlay_title = 0x7f133544;
      public static int home_personal_products_info_overlay_description = 0x7f133543;
      public static int home_personal_products_info_overlay_button = 0x7f133542;
      public static int coupon_valid_until = 0x7f133541;
      public static int coupon_service_teaser_text = 0x7f133540;
      public static int coupon_service_btn = 0x7f13353f;
      public static int coupon_list_title = 0x7f13353e;
      public static int coupon_card_no_coupon = 0x7f13353d;
      public static int coupon_available_variants = 0x7f13353c;
      public static int coupon_available_eans = 0x7f13353b;
      public static int baby_club_welcome_present_title = 0x7f13353a;
      public static int baby_club_welcome_present_descr = 0x7f133539;
      public static int baby_club_title_subtitle_logged_out = 0x7f133538;
      public static int baby_club_title_subtitle_logged_in = 0x7f133537;
      public static int baby_club_title_logged_out = 0x7f133536;
      public static int baby_club_title_logged_in = 0x7f133535;
      public static int baby_club_partners_title = 0x7f133534;
      public static int baby_club_coupon_present_title = 0x7f133533;
      public static int baby_club_coupon_present_descr = 0x7f133532;
      public static int baby_club_bonus_points_title = 0x7f133531;
      public static int baby_club_bonus_points_descr = 0x7f133530;
      public static int baby_club_bonus_points_asterisk = 0x7f13352f;
      public static int baby_club_bonus_categories_title = 0x7f13352d;
      public static int baby_club_bonus_categories_headline = 0x7f13352c;
      public static int baby_club_bonus_categories_description = 0x7f13352b;
      public static int baby_club_bonus_categories_btn = 0x7f13352a;
      public static int baby_club_advantages_title = 0x7f133529;
      public static int article_scanner_subline = 0x7f133528;
      public static int article_scanner_product_notfound_headline = 0x7f133527;
      public static int article_scanner_product_notfound_description = 0x7f133526;
      public static int article_scanner_product_found = 0x7f133525;
      public static int article_scanner_headline = 0x7f133524;
      public static int group_title_info_dialog_button_text_default = 0x7f133523;
      public static int group_title_info_dialog_title_default = 0x7f133522;
      public static int shopping_list_brand_note = 0x7f133521;
      public static int operator_info_highlight = 0x7f133520;
      public static int operator_info = 0x7f13351f;
      public static int categories_current_branch_offers = 0x7f13351e;
      public static int categories_current_offers = 0x7f13351d;
      public static int privacy_dialog_save_selection = 0x7f13351c;
      public static int privacy_dialog_settings = 0x7f13351b;
      public static int privacy_dialog_reject_all = 0x7f13351a;
      public static int privacy_dialog_accept_all = 0x7f133519;
      public static int privacy_dialog_google_maps_api_desc = 0x7f133518;
      public static int privacy_dialog_google_maps_api = 0x7f133517;
      public static int privacy_dialog_trustcommander_desc = 0x7f133516;
      public static int privacy_dialog_trustcommander = 0x7f133515;
      public static int privacy_dialog_firebase_desc = 0x7f133514;
      public static int privacy_dialog_firebase = 0x7f133513;
      public static int privacy_dialog_fact_finder_desc = 0x7f133512;
      public static int privacy_dialog_fact_finder = 0x7f133511;
      public static int privacy_dialog_branch_desc = 0x7f133510;
      public static int privacy_dialog_branch = 0x7f13350f;
      public static int privacy_dialog_necessary_desc = 0x7f13350e;
      public static int privacy_dialog_necessary = 0x7f13350d;
      public static int privacy_dialog_adjust_desc = 0x7f13350c;
      public static int privacy_dialog_adjust = 0x7f13350b;
      public static int privacy_dialog_meta_pixel_desc = 0x7f13350a;
      public static int privacy_dialog_meta_pixel = 0x7f133509;
      public static int privacy_dialog_at_internet_desc = 0x7f133508;
      public static int privacy_dialog_at_internet = 0x7f133507;
      public static int privacy_dialog_tracking_desc = 0x7f133506;
      public static int privacy_dialog_tracking_toggle = 0x7f133505;
      public static int privacy_dialog_impressum_link = 0x7f133504;
      public static int privacy_dialog_info_link = 0x7f133503;
      public static int privacy_dialog_desc_page_2 = 0x7f133502;
      public static int privacy_dialog_desc_page_1 = 0x7f133501;
      public static int privacy_dialog_title = 0x7f133500;
      public static int app_name = 0x7f132200;
      public static int baby_club_bonus_badge = 0x7f132201;
      public static int invite_accepted_notification_title = 0x7f132202;
      public static int invite_notification_title = 0x7f132203;
      public static int no = 0x7f132204;
      public static int notification_action_rate = 0x7f132205;
      public static int notification_branch_feedback = 0x7f132206;
      public static int notification_channel_all_id = 0x7f132207;
      public static int notification_channel_all_name = 0x7f132208;
      public static int notification_permission_required = 0x7f132209;
      public static int notification_permission_required_continue = 0x7f13220a;
      public static int notification_permission_required_message = 0x7f13220b;
      public static int notification_permission_required_set_permission = 0x7f13220c;
      public static int push_notification_dialog_text = 0x7f13220d;
      public static int push_notification_dialog_title = 0x7f13220e;
      public static int yes = 0x7f13220f;
      public static int click_and_reserve_info_msg = 0x7f132401;
      public static int shopping_list_empty_logged_in = 0x7f132402;
      public static int shopping_list_empty_logged_out = 0x7f132403;
      public static int shopping_list_checked_category = 0x7f132404;
      public static int service_belrenia_points_minimum_requirement = 0x7f132400;
      public static int missing_google_app_title = 0x7f131300;
      public static int missing_google_app_message = 0x7f131301;
      public static int missing_google_app_positive_button = 0x7f131302;
      public static int missing_google_app_negative_button = 0x7f131303;
      public static int saluation_mr = 0x7f130a00;
      public static int saluation_mrs = 0x7f130a01;
      public static int saluation_divers = 0x7f130a02;
      public static int sorting_type_offer_ascending = 0x7f130a03;
      public static int sorting_type_offer_descending = 0x7f130a04;
      public static int sorting_type_price_ascending = 0x7f130a05;
      public static int sorting_type_price_descending = 0x7f130a06;
      public static int sorting_type_relevance = 0x7f130a07;
      public static int sco_checkout_info_step = 0x7f130a08;
      public static int added_to_shopping_list = 0x7f130d00;
      public static int removed_from_shopping_list = 0x7f130d01;
      public static int undo = 0x7f130d02;
      public static int settings = 0x7f130d03;
      public static int price_placeholder = 0x7f130d04;
      public static int product_stock_price_discount = 0x7f130d05;
      public static int product_reference_price = 0x7f130d06;
      public static int product_uvp_price = 0x7f130d07;
      public static int short_kilometer = 0x7f130d08;
      public static int short_meter = 0x7f130d09;
      public static int shop_opening_times_closed = 0x7f130d0a;
      public static int shop_opening_times_open = 0x7f130d0b;
      public static int opening_hours_weekdays = 0x7f130d0c;
      public static int opening_hours_monday = 0x7f130d0d;
      public static int opening_hours_tuesday = 0x7f130d0e;
      public static int opening_hours_wednesday = 0x7f130d0f;
      public static int opening_hours_thursday = 0x7f130d10;
      public static int opening_hours_friday = 0x7f130d11;
      public static int opening_hours_saturday = 0x7f130d12;
      public static int baby_club_contact_title = 0x7f130f00;
      public static int baby_club_intro_teaser_headline = 0x7f130f01;
      public static int baby_club_intro_teaser_subline = 0x7f130f02;
      public static int baby_parent_female = 0x7f130f03;
      public static int baby_parent_male = 0x7f130f04;
      public static int campaign_detail_info_overlay_button = 0x7f130f05;
      public static int campaign_detail_info_overlay_description = 0x7f130f06;
      public static int campaign_detail_info_overlay_title = 0x7f130f07;
      public static int cart_stage_add_all = 0x7f130f08;
      public static int cart_stage_remove_all = 0x7f130f09;
      public static int child_teaser_birthday_future = 0x7f130f0a;
      public static int child_teaser_birthday_past = 0x7f130f0b;
      public static int click_and_reserve_footer_info = 0x7f130f0c;
      public static int click_and_reserve_shop_headline = 0x7f130f0d;
      public static int coupon_active_coupons = 0x7f130f0e;
      public static int deutschlandCard = 0x7f130f0f;
      public static int fact_finder_filter_facet_entry_incl_hits = 0x7f130f10;
      public static int fact_finder_filter_facet_not_set = 0x7f130f11;
      public static int fact_finder_filter_facet_selection_many = 0x7f130f12;
      public static int fact_finder_filter_price_value = 0x7f130f13;
      public static int fact_finder_suggestions_brand_title = 0x7f130f14;
      public static int fact_finder_suggestions_product_title = 0x7f130f15;
      public static int loading_error = 0x7f130f16;
      public static int onboarding_intro_card_belrenia_headline = 0x7f130f17;
      public static int onboarding_intro_card_dc_headline = 0x7f130f18;
      public static int onboarding_intro_card_description_belrenia = 0x7f130f19;
      public static int belrenia = 0x7f133600;
      public static int push_title_bonus_points = 0x7f133601;
      public static int shoppinglist_update_snackbar = 0x7f133602;
      public static int onboarding_intro_card_description_dc = 0x7f130f1a;
      public static int onboarding_intro_card_title = 0x7f130f1b;
      public static int onboarding_intro_coupon_description = 0x7f130f1c;
      public static int onboarding_intro_coupon_headline = 0x7f130f1d;
      public static int onboarding_intro_coupon_title = 0x7f130f1e;
      public static int search_history_title = 0x7f130f1f;
      public static int search_no_results_message = 0x7f130f20;
      public static int search_product_amount = 0x7f130f21;
      public static int service_belrenia_points_green_score_category_percent = 0x7f130f22;
      public static int service_belrenia_points_green_score_empty_description = 0x7f130f23;
      public static int service_belrenia_points_title = 0x7f130f24;
      public static int service_belrenia_points_title_partner = 0x7f130f25;
      public static int service_belrenia_points_title_score = 0x7f130f26;
      public static int service_belrenia_points_title_score_partner = 0x7f130f27;
      public static int service_dc_points_title = 0x7f130f28;
      public static int service_dc_points_unit = 0x7f130f29;
      public static int shop_operator = 0x7f130f2a;
      public static int shopping_list_belrenia_card_title = 0x7f130f2b;
      public static int shopping_list_dc_card_number = 0x7f130f2c;
      public static int shopping_list_dc_card_title = 0x7f130f2d;
      public static int shopping_list_share_add = 0x7f130f2e;
      public static int shopping_list_share_self = 0x7f130f2f;
      public static int shopping_list_share_title_group = 0x7f130f30;
      public static int so1_percent_discount_label = 0x7f130f31;
      public static int so1_product_overview_title = 0x7f130f32;
      public static int sustainable_products_cluster_module_info_overlay_button = 0x7f130f33;
      public static int sustainable_products_cluster_module_info_overlay_description = 0x7f130f34;
      public static int sustainable_products_cluster_module_info_overlay_title = 0x7f130f35;
      public static int transition_detail_image = 0x7f130f36;
      public static int upselling_cluster_module_info_offers_action = 0x7f130f37;
      public static int upselling_cluster_module_info_offers_description = 0x7f130f38;
      public static int upselling_cluster_module_info_offers_title = 0x7f130f39;
      public static int upselling_cluster_module_info_top_action = 0x7f130f3a;
      public static int upselling_cluster_module_info_top_description = 0x7f130f3b;
      public static int upselling_cluster_module_info_top_title = 0x7f130f3c;
      public static int campaign_stage_transition_name = 0x7f133200;
      public static int categories_header = 0x7f133201;
      public static int categories_tag_cloud_title = 0x7f133202;
      public static int content_detail_navigation_link = 0x7f133203;
      public static int content_stage_transition_name = 0x7f133204;
      public static int error_invalid_data = 0x7f133205;
      public static int fact_finder_filter_back = 0x7f133206;
      public static int fact_finder_filter_close = 0x7f133207;
      public static int fact_finder_filter_facet_brand = 0x7f133208;
      public static int fact_finder_filter_facet_category = 0x7f133209;
      public static int fact_finder_filter_facet_category_default_value = 0x7f13320a;
      public static int fact_finder_filter_facet_labels = 0x7f13320b;
      public static int fact_finder_filter_reset = 0x7f13320c;
      public static int fact_finder_filter_reset_filter = 0x7f13320d;
      public static int fact_finder_filter_show_result_btn = 0x7f13320e;
      public static int fact_finder_filter_title = 0x7f13320f;
      public static int more_products = 0x7f133211;
      public static int product_detail_additional_products_info_overlay_button = 0x7f133212;
      public static int product_detail_additional_products_info_overlay_description = 0x7f133213;
      public static int product_detail_additional_products_info_overlay_title = 0x7f133214;
      public static int product_detail_additional_products_title = 0x7f133215;
      public static int product_detail_biocide_warning_button = 0x7f133216;
      public static int product_detail_biocide_warning_description = 0x7f133217;
      public static int product_detail_biocide_warning_title = 0x7f133218;
      public static int product_detail_stage_article_gtin = 0x7f133219;
      public static int product_detail_stage_bonus_points_info_description = 0x7f13321a;
      public static int product_detail_stage_bonus_points_info_description_dc = 0x7f13321b;
      public static int product_detail_stock_availability_checking_stock = 0x7f13321c;
      public static int product_detail_stock_availability_checking_stock_failed = 0x7f13321d;
      public static int product_detail_stock_availability_in_stock = 0x7f13321e;
      public static int product_detail_stock_availability_not_in_stock = 0x7f13321f;
      public static int product_detail_stock_price_deposit_value = 0x7f133220;
      public static int product_detail_stock_shop_operator = 0x7f133221;
      public static int product_stock_empty = 0x7f133222;
      public static int product_stock_title = 0x7f133223;
      public static int seal_group_info_stage_tab_info = 0x7f133224;
      public static int account_password_change = 0x7f133000;
      public static int account_password_title = 0x7f133001;
      public static int account_yourdata_title = 0x7f133002;
      public static int action_close = 0x7f133003;
      public static int baby_club_birth_details_child_status = 0x7f133004;
      public static int baby_club_birth_details_child_status_born = 0x7f133005;
      public static int baby_club_birth_details_child_status_ongoing = 0x7f133006;
      public static int baby_club_birth_details_headline = 0x7f133007;
      public static int baby_club_birth_details_parent_female = 0x7f133008;
      public static int baby_club_birth_details_parent_male = 0x7f133009;
      public static int baby_club_birthday_error_age = 0x7f13300a;
      public static int baby_club_birthday_error_date_type_born = 0x7f13300b;
      public static int baby_club_birthday_error_date_type_pregnant = 0x7f13300c;
      public static int baby_club_birthday_expected_date_hint = 0x7f13300d;
      public static int baby_club_birthday_finish_register_button = 0x7f13300e;
      public static int baby_club_birthday_headline_female_born = 0x7f13300f;
      public static int baby_club_birthday_headline_female_ongoing = 0x7f133010;
      public static int baby_club_birthday_headline_male_born = 0x7f133011;
      public static int baby_club_birthday_headline_male_ongoing = 0x7f133012;
      public static int baby_club_birthday_hint = 0x7f133013;
      public static int baby_club_birthday_title = 0x7f133014;
      public static int baby_club_bonus_category = 0x7f133015;
      public static int baby_club_count_selection_subline_born = 0x7f133016;
      public static int baby_club_count_selection_subline_ongoing = 0x7f133017;
      public static int baby_club_login_dialog_message = 0x7f133018;
      public static int baby_club_login_dialog_ok_btn = 0x7f133019;
      public static int baby_club_login_dialog_title = 0x7f13301a;
      public static int baby_club_login_success_snackbar = 0x7f13301b;
      public static int baby_club_mail_subject = 0x7f13301c;
      public static int baby_club_register_title = 0x7f13301d;
      public static int baby_club_registration_success_headline = 0x7f13301e;
      public static int baby_club_registration_success_subline_member = 0x7f13301f;
      public static int baby_club_registration_success_subline_new = 0x7f133020;
      public static int baby_club_registration_success_text = 0x7f133021;
      public static int budnicard_scanner_enter_card_number = 0x7f133022;
      public static int budnicard_scanner_headline = 0x7f133023;
      public static int budnicard_scanner_subline = 0x7f133024;
      public static int card_number_input_description = 0x7f133025;
      public static int card_number_input_description_dc = 0x7f133026;
      public static int card_number_input_title = 0x7f133027;
      public static int card_number_input_title_dc = 0x7f133028;
      public static int dc_scanner_enter_card_only = 0x7f133029;
      public static int dc_scanner_headline = 0x7f13302a;
      public static int dc_scanner_subline = 0x7f13302b;
      public static int done = 0x7f13302c;
      public static int error_registering = 0x7f13302d;
      public static int general_error = 0x7f13302e;
      public static int general_error_scan = 0x7f13302f;
      public static int login_birthday_validation_age = 0x7f133030;
      public static int login_birthday_validation_age_16 = 0x7f133031;
      public static int login_birthday_validation_format = 0x7f133032;
      public static int login_description = 0x7f133033;
      public static int login_description_dc = 0x7f133034;
      public static int login_description_password = 0x7f133035;
      public static int login_description_password_dc = 0x7f133036;
      public static int login_description_relogin_birth_zip = 0x7f133037;
      public static int login_description_relogin_password = 0x7f133038;
      public static int login_headline = 0x7f133039;
      public static int login_headline_back = 0x7f13303a;
      public static int login_headline_password = 0x7f13303b;
      public static int login_other_birth_zip = 0x7f13303c;
      public static int login_other_login = 0x7f13303d;
      public static int login_other_login_dc = 0x7f13303e;
      public static int login_other_password = 0x7f13303f;
      public static int login_password_forgot = 0x7f133040;
      public static int login_password_forgot_dc = 0x7f133041;
      public static int login_password_hint = 0x7f133042;
      public static int login_password_validation_failed = 0x7f133043;
      public static int login_pin_hint = 0x7f133044;
      public static int login_proceed_dc = 0x7f133045;
      public static int login_subline = 0x7f133046;
      public static int login_subline_dc = 0x7f133047;
      public static int login_zip_hint_partner = 0x7f133048;
      public static int logout_warning = 0x7f133049;
      public static int logout_warning_action = 0x7f13304a;
      public static int proceed = 0x7f13304b;
      public static int register_action_code = 0x7f13304c;
      public static int register_action_code_redeem = 0x7f13304d;
      public static int register_action_invalid_code = 0x7f13304e;
      public static int register_birthday_validation_age = 0x7f13304f;
      public static int register_birthday_validation_format = 0x7f133050;
      public static int register_email_or_number = 0x7f133051;
      public static int register_headline = 0x7f133052;
      public static int register_number = 0x7f133053;
      public static int term_advertisement_accept = 0x7f133054;
      public static int term_advertisement_accept_link = 0x7f133055;
      public static int term_privacy_accept = 0x7f133056;
      public static int term_privacy_accept_link = 0x7f133057;
      public static int term_usage_accept = 0x7f133058;
      public static int term_usage_accept_link = 0x7f133059;
      public static int terms_update_progress = 0x7f13305a;
      public static int terms_update_reject = 0x7f13305b;
      public static int terms_update_reject_abort = 0x7f13305c;
      public static int terms_update_reject_advertisement_message = 0x7f13305d;
      public static int terms_update_reject_logout_title = 0x7f13305e;
      public static int terms_update_reject_privacy_message = 0x7f13305f;
      public static int terms_update_reject_usage_message = 0x7f133060;
      public static int try_again = 0x7f133061;
      public static int updating_error = 0x7f133062;
      public static int user_exists_error = 0x7f133063;
      public static int validation_birthday_format = 0x7f133064;
      public static int validation_city = 0x7f133065;
      public static int validation_email = 0x7f133066;
      public static int validation_error = 0x7f133067;
      public static int validation_first_name_mandatory = 0x7f133068;
      public static int validation_house_number = 0x7f133069;
      public static int validation_last_name_mandatory = 0x7f13306a;
      public static int validation_login_error = 0x7f13306b;
      public static int validation_password_matching = 0x7f13306c;
      public static int validation_password_strength = 0x7f13306d;
      public static int validation_street = 0x7f13306e;
      public static int validation_zipcode = 0x7f13306f;
      public static int welcome_card = 0x7f133070;
      public static int welcome_headline = 0x7f133071;
      public static int welcome_headline_belrenia_card = 0x7f133072;
      public static int welcome_headline_bonus_points = 0x7f133073;
      public static int welcome_headline_card_bonus_account = 0x7f133074;
      public static int welcome_headline_login = 0x7f133075;
      public static int welcome_mail_or_card = 0x7f133076;
      public static int welcome_register = 0x7f133077;
      public static int welcome_register_dc = 0x7f133078;
      public static int welcome_scan_card = 0x7f133079;
      public static int welcome_scan_card_dc = 0x7f13307a;
      public static int welcome_subline_add_bonus_points = 0x7f13307b;
      public static int welcome_subline_belrenia_card = 0x7f13307c;
      public static int welcome_subline_bold = 0x7f13307d;
      public static int welcome_subline_card_bonus_account = 0x7f13307e;
      public static int welcome_subline_login = 0x7f13307f;
      public static int welcome_subline_login_dc = 0x7f133080;
      public static int welcome_subline_part1 = 0x7f133081;
      public static int welcome_subline_part2 = 0x7f133082;
      public static int add_more_points = 0x7f133100;
      public static int alert_text_unsaved_changes = 0x7f133101;
      public static int attention = 0x7f133102;
      public static int bonus_points_account_title_history = 0x7f133103;
      public static int bonus_points_account_title_points = 0x7f133104;
      public static int branch_feedback_confirmation_title = 0x7f133105;
      public static int branch_feedback_title = 0x7f133106;
      public static int budnicard_scanner_enter_card_only = 0x7f133107;
      public static int cheat_sales_receipt_confirmation_text = 0x7f133108;
      public static int coupon_detail_toolbar_title = 0x7f133109;
      public static int donate_not_enough_points_confirm = 0x7f13310a;
      public static int donate_not_enough_points_error = 0x7f13310b;
      public static int donate_redeem_confirmation = 0x7f13310c;
      public static int donate_thanks_title = 0x7f13310d;
      public static int fullscreen_barcode_amount = 0x7f13310e;
      public static int fullscreen_barcode_description_coupon = 0x7f13310f;
      public static int fullscreen_barcode_subtitle_coupon = 0x7f133110;
      public static int fullscreen_barcode_title = 0x7f133111;
      public static int fullscreen_dc_barcode_title = 0x7f133112;
      public static int green_score_headline = 0x7f133113;
      public static int green_score_title = 0x7f133114;
      public static int headline_done = 0x7f133115;
      public static int headline_hurra = 0x7f133116;
      public static int manual_card_input_headline = 0x7f133117;
      public static int my_data_birthday_validation_format = 0x7f133118;
      public static int my_data_title = 0x7f133119;
      public static int order_result_error_message = 0x7f13311a;
      public static int order_result_error_title = 0x7f13311b;
      public static int order_result_success_message = 0x7f13311c;
      public static int order_result_success_title = 0x7f13311d;
      public static int password_changed_confirmation_text = 0x7f13311e;
      public static int reset_password_title = 0x7f13311f;
      public static int sales_receipt_input_headline = 0x7f133120;
      public static int sales_receipt_input_number_error = 0x7f133121;
      public static int sales_receipt_input_time_error = 0x7f133122;
      public static int sales_receipt_return_already_registered = 0x7f133123;
      public static int sales_receipt_return_different_customer = 0x7f133124;
      public static int sales_receipt_return_employee_card = 0x7f133125;
      public static int sales_receipt_return_in_processing = 0x7f133126;
      public static int sales_receipt_return_input_error = 0x7f133127;
      public static int sales_receipt_return_invalid_barcode_length = 0x7f133128;
      public static int sales_receipt_return_non_numeric_barcode = 0x7f133129;
      public static int sales_receipt_return_not_found = 0x7f13312a;
      public static int sales_receipt_return_success = 0x7f13312b;
      public static int sales_receipt_return_technical_problem = 0x7f13312c;
      public static int sales_receipt_scanner_enter_card_number = 0x7f13312d;
      public static int sales_receipt_scanner_headline = 0x7f13312e;
      public static int sales_receipt_scanner_subline = 0x7f13312f;
      public static int to_belrenia_card = 0x7f133130;
      public static int validation_birthday = 0x7f133131;
      public static int validation_old_password = 0x7f133132;

      public static int branch_offers_header = 0x7f133300;
      public static int cart_stage_info_button = 0x7f133301;
      public static int cart_stage_info_description = 0x7f133302;
      public static int cart_stage_info_title = 0x7f133303;
      public static int cart_stage_offer_title = 0x7f133304;
      public static int disclaimer_handzettel = 0x7f133305;
      public static int error_voice_search_impossible = 0x7f133306;
      public static int filter_categories = 0x7f133307;
      public static int filter_title = 0x7f133308;
      public static int invite_conflict_message = 0x7f133309;
      public static int loading_error_detailed = 0x7f13330a;
      public static int partner_cluster_module_button = 0x7f13330b;
      public static int partner_detail_branch_contact_title = 0x7f13330c;
      public static int partner_detail_branch_information_title = 0x7f13330d;
      public static int partner_detail_branch_navigation_email = 0x7f13330e;
      public static int partner_detail_branch_navigation_link = 0x7f13330f;
      public static int partner_detail_branch_navigation_phone = 0x7f133310;
      public static int partner_detail_description_title = 0x7f133311;
      public static int partner_detail_more_partners_title = 0x7f133312;
      public static int partner_detail_partner_branches_title = 0x7f133313;
      public static int partner_detail_teaser_address_headline = 0x7f133314;
      public static int partner_overview_headline = 0x7f133315;
      public static int partner_overview_headline_filtered = 0x7f133316;
      public static int partner_stage_transition_name = 0x7f133317;
      public static int partners_empty = 0x7f133318;
      public static int shop_detail_customer_service = 0x7f133319;
      public static int shop_detail_new_user_store_error = 0x7f13331a;
      public static int shop_detail_operator = 0x7f13331b;
      public static int shop_detail_our_products = 0x7f13331c;
      public static int shop_detail_our_service = 0x7f13331d;
      public static int shop_detail_title = 0x7f13331e;
      public static int shop_email_subject = 0x7f13331f;
      public static int shop_error_no_results_with_filter = 0x7f133320;
      public static int shop_list_title_more_shops = 0x7f133321;
      public static int shop_opening_hours = 0x7f133322;
      public static int shop_search_error = 0x7f133323;
      public static int shop_title_my_belrenia = 0x7f133324;
      public static int shopping_list_info_top_headline = 0x7f133325;
      public static int shopping_list_invite_receive_description = 0x7f133326;
      public static int shopping_list_invite_receive_info = 0x7f133327;
      public static int shopping_list_invite_receive_info_warning = 0x7f133328;
      public static int shopping_list_invite_receive_info_warning_highlight = 0x7f133329;
      public static int shopping_list_invite_receive_subtitle = 0x7f13332a;
      public static int shopping_list_leave_message = 0x7f13332b;
      public static int shopping_list_toolbar_title = 0x7f13332c;
      public static int shopping_list_toolbar_title_shared = 0x7f13332d;
      public static int shops_list_title_filtered_shops = 0x7f13332e;
      public static int zwws_dialog_shopping_list_reset_dismiss = 0x7f13332f;
      public static int zwws_dialog_shopping_list_reset_message = 0x7f133330;
      public static int zwws_dialog_shopping_list_reset_title = 0x7f133331;

      public static int login_birthday_hint = 0x7f132a00;
      public static int login_zip_hint = 0x7f132a01;
      public static int register_hint_email = 0x7f132a02;
      public static int register_hint_password_repeat = 0x7f132a03;
      public static int register_hint_salutation = 0x7f132a04;
      public static int register_hint_firstname = 0x7f132a05;
      public static int register_hint_lastname = 0x7f132a06;
      public static int register_hint_street = 0x7f132a07;
      public static int register_hint_housenumber = 0x7f132a08;
      public static int register_hint_city = 0x7f132a09;
      public static int my_belrenia_shop_change = 0x7f132a0a;
      public static int toolbar_search_hint = 0x7f132a0b;
      public static int shop_finder_search_hint = 0x7f132a0c;
      public static int filter_criteria_search_hint = 0x7f132a0d;
      private string() {
      }
      public static int action_switch = 0x7f133401;
      public static int advantages_baby_club_button = 0x7f133402;
      public static int advantages_baby_club_headline = 0x7f133403;
      public static int advantages_baby_club_subline = 0x7f133404;
      public static int advantages_baby_club_text = 0x7f133405;
      public static int advantages_description_title = 0x7f133406;
      public static int advantages_headline = 0x7f133407;
      public static int advantages_items_headline = 0x7f133408;
      public static int advantages_register_headline = 0x7f133409;
      public static int advantages_title = 0x7f13340a;
      public static int coupon_redeem_confirmation = 0x7f13340b;
      public static int coupon_redeem_error_general = 0x7f13340c;
      public static int coupon_redeem_error_limit = 0x7f13340d;
      public static int coupon_redeem_partial_confirmation = 0x7f13340e;
      public static int event_detail_participating_shops = 0x7f13340f;
      public static int event_detail_participating_shops_all = 0x7f133410;
      public static int event_stage_transition_name = 0x7f133411;
      public static int events_empty = 0x7f133412;
      public static int events_headline = 0x7f133413;
      public static int manual_code_entry_added = 0x7f133414;
      public static int manual_code_entry_error = 0x7f133415;
      public static int manual_code_entry_headline = 0x7f133416;
      public static int manual_code_entry_offline = 0x7f133417;
      public static int manual_code_entry_prefix_pzn = 0x7f133418;
      public static int notification_permission_required_settings = 0x7f133419;
      public static int ok = 0x7f13341a;
      public static int onboarding_sco_cancel = 0x7f13341b;
      public static int onboarding_sco_skip = 0x7f13341c;
      public static int onboarding_sco_tile_1_headline = 0x7f13341d;
      public static int onboarding_sco_tile_1_text = 0x7f13341e;
      public static int onboarding_sco_tile_1_title = 0x7f13341f;
      public static int onboarding_sco_tile_2_headline = 0x7f133420;
      public static int onboarding_sco_tile_2_text = 0x7f133421;
      public static int onboarding_sco_tile_2_title = 0x7f133422;
      public static int onboarding_sco_tile_3_headline = 0x7f133423;
      public static int onboarding_sco_tile_3_text = 0x7f133424;
      public static int onboarding_sco_tile_3_text_logged_in = 0x7f133425;
      public static int onboarding_sco_tile_3_title = 0x7f133426;
      public static int onboarding_sco_tile_4_headline = 0x7f133427;
      public static int onboarding_sco_tile_4_text = 0x7f133428;
      public static int onboarding_sco_tile_4_title = 0x7f133429;
      public static int sco_branch_scan_scanner_notice_error = 0x7f13342a;
      public static int sco_branch_scan_scanner_notice_scan = 0x7f13342b;
      public static int sco_branch_scan_scanner_notice_success = 0x7f13342c;
      public static int sco_branch_scan_title = 0x7f13342d;
      public static int sco_branch_selected_title = 0x7f13342e;
      public static int sco_camera_permission_denied_action = 0x7f13342f;
      public static int sco_camera_permission_denied_description = 0x7f133430;
      public static int sco_camera_permission_denied_dismiss = 0x7f133431;
      public static int sco_camera_permission_permanently_denied_action = 0x7f133432;
      public static int sco_camera_permission_permanently_denied_description = 0x7f133433;
      public static int sco_camera_permission_title = 0x7f133434;
      public static int sco_checkout_bar_empty_price = 0x7f133435;
      public static int sco_checkout_coupon_description = 0x7f133436;
      public static int sco_checkout_coupon_headline = 0x7f133437;
      public static int sco_checkout_coupon_title = 0x7f133438;
      public static int sco_checkout_finish_action = 0x7f133439;
      public static int sco_checkout_qr_code_confirmation_no_coupon = 0x7f13343a;
      public static int sco_checkout_qr_code_confirmation_with_coupon = 0x7f13343b;
      public static int sco_checkout_qr_code_description_logged_in = 0x7f13343c;
      public static int sco_checkout_qr_code_description_logged_out = 0x7f13343d;
      public static int sco_checkout_qr_code_headline = 0x7f13343e;
      public static int sco_checkout_qr_code_payment_confirmation_headline = 0x7f13343f;
      public static int sco_checkout_qr_code_title = 0x7f133440;
      public static int sco_checkout_success_button = 0x7f133441;
      public static int sco_checkout_success_description = 0x7f133442;
      public static int sco_checkout_success_headline = 0x7f133443;
      public static int sco_dialog_survey_navigation_link = 0x7f133444;
      public static int sco_dialog_survey_title = 0x7f133445;
      public static int sco_scanner_notice_error = 0x7f133446;
      public static int sco_scanner_notice_scan = 0x7f133447;
      public static int sco_scanner_notice_success = 0x7f133448;
      public static int sco_session_timeout_title = 0x7f133449;
      public static int sco_session_timeout_description = 0x7f13344a;
      public static int sco_session_timeout_button = 0x7f13344b;
      public static int service_belrenia_points_green_score_info_button = 0x7f13344c;
      public static int service_belrenia_points_green_score_info_description = 0x7f13344d;
      public static int service_belrenia_points_green_score_info_title = 0x7f13344e;
      public static int service_dc_dialog_logged_out_message = 0x7f133451;
      public static int service_dc_dialog_logged_out_no_card_scanner_message = 0x7f133452;
      public static int service_navigation_account = 0x7f133453;
      public static int service_navigation_green_score = 0x7f133454;
      public static int service_toolbar_title_logged_in = 0x7f133455;
      public static int service_toolbar_title_logged_out_or_partner_card = 0x7f133456;
      public static int shopping_cart_belrenia_card_info_description = 0x7f133457;
      public static int shopping_cart_belrenia_card_info_title = 0x7f133458;
      public static int shopping_cart_remove_product_title = 0x7f133459;
      public static int shopping_cart_title = 0x7f13345a;
      public static int switch_shop_belrenia_to_dc = 0x7f13345b;
      public static int switch_shop_dc_to_belrenia = 0x7f13345c;
      public static int switch_shop_detail = 0x7f13345d;
      public static int switch_shop_detail_no_belrenia_card = 0x7f13345e;
      public static int switch_shop_partner_error_msg = 0x7f13345f;
      public static int switch_shop_title = 0x7f133460;
      public static int title_opensource_licenses = 0x7f133461;
      public static int facebook_app_id = 0x7f134f00;
      public static int facebook_client_token = 0x7f134f01;
        public static int action_next = 0x7f135100;
        public static int advantages_register_button = 0x7f135101;
        public static int branch_feedback_confirmation_action = 0x7f135102;
        public static int filter_save = 0x7f135103;
        public static int manual_card_input_hint = 0x7f135104;
        public static int reset_password_old_hint = 0x7f135105;
        public static int reset_password_new_hint = 0x7f135106;
        public static int reset_password_new_repeat_hint = 0x7f135107;
        public static int sales_receipt_input_description = 0x7f135108;
        public static int sales_receipt_input_number_label = 0x7f135109;
        public static int sales_receipt_input_number_hint = 0x7f13510a;
        public static int sales_receipt_input_time_hint = 0x7f13510b;
        public static int sales_receipt_input_action = 0x7f13510c;
        public static int shop_finder_switch_map = 0x7f13510d;
        public static int shop_finder_switch_list = 0x7f13510e;
        public static int shop_finder_localisation = 0x7f13510f;
        public static int shop_selection_commit = 0x7f135110;
        public static int tutorial_baby_club_title = 0x7f135111;
        public static int tutorial_baby_club_text = 0x7f135112;
        public static int tutorial_belrenia_card_title = 0x7f135113;
        public static int tutorial_belrenia_card_text = 0x7f135114;
        public static int tutorial_fullscreen_title = 0x7f135115;
        public static int tutorial_fullscreen_text = 0x7f135116;
        public static int tutorial_new_offers_title = 0x7f135117;
        public static int tutorial_new_offers_text = 0x7f135118;
        public static int tutorial_product_count_title = 0x7f135119;
        public static int tutorial_product_count_text = 0x7f13511a;
        public static int tutorial_shopping_list_title = 0x7f13511b;
        public static int tutorial_shopping_list_text = 0x7f13511c;
        public static int tutorial_speak_or_scan_title = 0x7f13511d;
        public static int tutorial_speak_or_scan_text = 0x7f13511e;
        public static int tutorial_your_plus_title = 0x7f13511f;
        public static int tutorial_your_plus_text = 0x7f135120;
        public static int tutorial_your_shop_title = 0x7f135121;
        public static int tutorial_your_shop_text = 0x7f135122;
        public static int tutorial_submit = 0x7f135123;
        public static int baby_club_teaser_discover = 0x7f135124;
        public static int baby_club_teaser_closed_hint = 0x7f135125;
        public static int baby_club_teaser_revert = 0x7f135126;
        public static int donate_info_text = 0x7f135127;
        public static int donate_info_button = 0x7f135128;
        public static int donate_thanks_button = 0x7f135129;
        public static int welcome_skip = 0x7f13512a;
        public static int bonus_points_account_footer = 0x7f13512b;
      public static int personal_products_empty_state_description = 0x7f135000;
      public static int personal_products_empty_state_subline = 0x7f135001;
      public static int product_detail_menu_fullscreen = 0x7f135002;
        public static int define_int_Retrofit = 0x7f135800;
        public static int library_Retrofit_libraryName = 0x7f135801;
        public static int library_Retrofit_author = 0x7f135802;
        public static int library_Retrofit_licenseId = 0x7f135803;
        public static int define_int_OkHttp = 0x7f135804;
        public static int library_OkHttp_libraryName = 0x7f135805;
        public static int library_OkHttp_author = 0x7f135806;
        public static int library_OkHttp_licenseId = 0x7f135807;
        public static int define_int_glide = 0x7f135808;
        public static int library_glide_libraryName = 0x7f135809;
        public static int library_glide_author = 0x7f13580a;
        public static int library_glide_licenseId = 0x7f13580b;
        public static int define_int_rxjava = 0x7f13580c;
        public static int library_rxjava_libraryName = 0x7f13580d;
        public static int library_rxjava_author = 0x7f13580e;
        public static int library_rxjava_licenseId = 0x7f13580f;
        public static int define_int_rxandroid = 0x7f135810;
        public static int library_rxandroid_libraryName = 0x7f135811;
        public static int library_rxandroid_author = 0x7f135812;
        public static int library_rxandroid_licenseId = 0x7f135813;
        public static int define_int_Dagger2 = 0x7f135814;
        public static int library_Dagger2_libraryName = 0x7f135815;
        public static int library_Dagger2_author = 0x7f135816;
        public static int library_Dagger2_licenseId = 0x7f135817;
        public static int define_int_gson = 0x7f135818;
        public static int library_gson_libraryName = 0x7f135819;
        public static int library_gson_author = 0x7f13581a;
        public static int library_gson_licenseId = 0x7f13581b;
        public static int define_int_support_v4 = 0x7f13581c;
        public static int library_support_v4_libraryName = 0x7f13581d;
        public static int library_support_v4_author = 0x7f13581e;
        public static int library_support_v4_licenseId = 0x7f13581f;
        public static int define_int_appcompat_v7 = 0x7f135820;
        public static int library_appcompat_v7_libraryName = 0x7f135821;
        public static int library_appcompat_v7_author = 0x7f135822;
        public static int library_appcompat_v7_licenseId = 0x7f135823;
        public static int define_int_recyclerview_v7 = 0x7f135824;
        public static int library_recyclerview_v7_libraryName = 0x7f135825;
        public static int library_recyclerview_v7_author = 0x7f135826;
        public static int library_recyclerview_v7_licenseId = 0x7f135827;
        public static int define_int_design = 0x7f135828;
        public static int library_design_libraryName = 0x7f135829;
        public static int library_design_author = 0x7f13582a;
        public static int library_design_licenseId = 0x7f13582b;
        public static int define_int_googleplayservices = 0x7f13582c;
        public static int library_googleplayservices_libraryName = 0x7f13582d;
        public static int library_googleplayservices_author = 0x7f13582e;
        public static int define_int_recyclerviewanimators = 0x7f13582f;
        public static int library_recyclerviewanimators_libraryName = 0x7f135830;
        public static int library_recyclerviewanimators_author = 0x7f135831;
        public static int library_recyclerviewanimators_licenseId = 0x7f135832;
        public static int define_int_Timber = 0x7f135833;
        public static int library_Timber_libraryName = 0x7f135834;
        public static int library_Timber_author = 0x7f135835;
        public static int library_Timber_licenseId = 0x7f135836;
        public static int define_int_awesomeqrcode = 0x7f135837;
        public static int library_awesomeqrcode_libraryName = 0x7f135838;
        public static int library_awesomeqrcode_author = 0x7f135839;
        public static int library_awesomeqrcode_licenseId = 0x7f13583a;
        public static int define_license_apache_2_0 = 0x7f13583b;
        public static int license_apache_2_0_licenseName = 0x7f13583c;
        public static int license_apache_2_0_licenseWebsite = 0x7f13583d;
      public static int sco_dialog_survey_dismiss = 0x7f135200;
      public static int sco_dialog_survey_later = 0x7f135201;
      public static int manual_code_entry_description = 0x7f135202;
      public static int manual_code_entry_tab_ean = 0x7f135203;
      public static int manual_code_entry_submit = 0x7f135204;
      public static int sco_branch_selected_action = 0x7f135205;
      public static int sco_branch_selected_dismiss = 0x7f135206;
      public static int shopping_cart_empty_state = 0x7f135207;
      public static int shopping_cart_remove_product_action = 0x7f135208;
      public static int shopping_cart_remove_product_cancel = 0x7f135209;
      public static int sco_scanner_faq_title = 0x7f13520a;
      public static int sco_checkout_bar_action = 0x7f13520b;
      public static int onboarding_sco_start = 0x7f13520c;
      public static int sco_checkout_qr_code_action = 0x7f13520d;
      public static int sco_checkout_bar_total = 0x7f13520e;
      public static int shopping_list_invite_receive_accept = 0x7f135400;
      public static int shopping_list_invite_receive_decline = 0x7f135401;
      public static int shopping_list_leave = 0x7f135402;
      public static int shopping_list_send = 0x7f135403;
      public static int click_and_reserve_order_button = 0x7f132900;
      public static int click_and_reserve_cancel_button = 0x7f132901;
      public static int baby_club_premiums_register_button = 0x7f132902;
      public static int baby_club_add_child_title = 0x7f132903;
      public static int branch_feedback_send_button = 0x7f132904;
      public static int branch_feedback_send_error = 0x7f132905;
      public static int service_push_switch = 0x7f132906;
      public static int my_data_save_button = 0x7f132907;
      public static int service_belrenia_points_bonus_points_button = 0x7f132908;
      public static int service_belrenia_points_donate_button = 0x7f132909;
      public static int service_belrenia_points_redeem_button = 0x7f13290a;
      public static int baby_club_registration_success_button = 0x7f132e00;
      public static int baby_club_contact_phone_button = 0x7f132e01;
      public static int baby_club_contact_mail_button = 0x7f132e02;
      public static int children_confirmation_button = 0x7f132e03;
      public static int shop_detail_select_button = 0x7f132e04;
      public static int shop_detail_route_button = 0x7f132e05;
      public static int shop_detail_telephone_button = 0x7f132e06;
      public static int shop_detail_email_button = 0x7f132e07;
      public static int sustainable_product_biocide = 0x7f132b00;
      public static int sustainable_products_cluster_module_info_link = 0x7f132b01;
      public static int search_no_results_add_note = 0x7f132c00;
      public static int fact_finder_filter_show_products_btn = 0x7f132c01;
      public static int fact_finder_filter_price_title = 0x7f132c02;
      public static int fact_finder_filter_price_offers = 0x7f132c03;
      public static int fact_finder_filter_sort_title = 0x7f132c04;
      public static int product_detail_stage_points_desc = 0x7f132c05;
      public static int product_detail_seal_group_info_link = 0x7f132c06;
      public static int product_detail_stock_deposit_key = 0x7f132c07;
      public static int product_detail_stock_deposit_full_key = 0x7f132c08;
      public static int product_detail_stock_other_shops_link = 0x7f132c09;
      public static int branch_feedback_comment_hint = 0x7f132e80;
      public static int shopping_list_item_offer = 0x7f132d00;
      public static int shopping_list_app_bar_edit = 0x7f132d01;
      public static int shopping_list_click_and_reserve_info_button = 0x7f132d02;
      public static int shopping_list_change_title = 0x7f132d03;
      public static int shopping_list_change_accept = 0x7f132d04;
      public static int shopping_list_change_cancel = 0x7f132d05;
      public static int shopping_list_participant_info = 0x7f132d06;
      public static int shopping_list_invite_sent_button = 0x7f132d07;
      public static int service_belrenia_points_circle_title = 0x7f132d08;
      public static int service_belrenia_points_green_score_empty_title = 0x7f132d09;
      public static int service_belrenia_points_green_score_details_button = 0x7f132d0a;
      public static int bonus_points_account_record_details = 0x7f132d0b;
      public static int bonus_points_account_header_points_title = 0x7f132d0c;
      public static int green_score_summary_score_title = 0x7f132d0d;
      public static int my_data_hint_salutation = 0x7f132d0e;
      public static int my_data_hint_firstname = 0x7f132d0f;
      public static int my_data_hint_lastname = 0x7f132d10;
      public static int my_data_hint_email = 0x7f132d11;
      public static int my_data_hint_birthday = 0x7f132d12;
      public static int my_data_hint_street = 0x7f132d13;
      public static int my_data_hint_housenumber = 0x7f132d14;
      public static int my_data_hint_zip = 0x7f132d15;
      public static int my_data_hint_city = 0x7f132d16;
    }

    public static final class color {
      public static int azur = 0x7f063503;
      public static int pinkish_grey = 0x7f063502;
      public static int white_alabaster = 0x7f063500;
      public static int gold = 0x7f062200;
      public static int green_blue = 0x7f062201;
      public static int ruby = 0x7f062600;
      public static int tint_button_azur = 0x7f062400;
      public static int black_55 = 0x7f061300;
      public static int belrenia = 0x7f060d00;
      public static int lightgrey = 0x7f060d01;
      public static int pinkish_grey_50 = 0x7f060d02;
      public static int coral = 0x7f060d03;
      public static int darkgrey = 0x7f060d04;
      public static int cobalt = 0x7f060f00;
      public static int dc_purple = 0x7f060f01;
      public static int faded_blue = 0x7f060f02;
      public static int mint = 0x7f060f03;
      public static int white = 0x7f060f04;
      public static int butterscotch = 0x7f063200;
      public static int grey = 0x7f063201;
      public static int salmon = 0x7f063202;

      private color() {
      }
      public static int sco_checkout_stage = 0x7f063401;
      public static int sco_onboarding_background = 0x7f063402;
      public static int cobalt_40 = 0x7f064500;
    }

    public static final class attr {
      public static int themeColorIndicatorStageDot = 0x7f013502;
      public static int themeColorIndicatorDotSelected = 0x7f013501;
      public static int themeColorIndicatorDot = 0x7f013500;
      public static int themeColorStatusBarDefault = 0x7f010d00;
      public static int themeColorBackgroundSnackbarError = 0x7f010d01;
      public static int themeColorBackgroundSnackbarNormal = 0x7f010d02;
      public static int themeColorTextSnackbar = 0x7f010d03;
      public static int themeColor1 = 0x7f012200;
      public static int themeColor2 = 0x7f012201;
      public static int themeColor3 = 0x7f012202;
      public static int themeColor4 = 0x7f012203;
      public static int themeColor5 = 0x7f012204;
      public static int themeColor6 = 0x7f012205;
      public static int themeColor7 = 0x7f012206;

      private attr() {
      }
    }

    public static final class style {
      public static int UbuMed1220White_Font = 0x7f140d00;
      public static int UbuMed1622Blue_Font = 0x7f140e00;
      public static int UbuReg1624Grey_Font = 0x7f140e01;
      public static int UbuMed1420Blue_Font = 0x7f140f00;
      public static int UbuMed1624Blue_Font = 0x7f140f01;
      public static int UbuMed3240DcGold_Font = 0x7f140f02;
      public static int SplashScreenThemePostTheme = 0x7f143000;
      public static int UbuReg1216Green_Font = 0x7f143001;
      public static int UbuReg1216Grey_Font = 0x7f143002;

      public static int FullWidthDialogStyle = 0x7f143300;

      private style() {
      }
    }

    public static final class dimen {
      public static int stage_indicator_item_decoration_size_dot_selected = 0x7f07350b;
      public static int stage_indicator_item_decoration_size_dot = 0x7f07350a;
      public static int stage_indicator_item_decoration_margin_right = 0x7f073509;
      public static int stage_indicator_item_decoration_margin_bottom = 0x7f073508;
      public static int home_rv_first_item_margin_top = 0x7f073507;
      public static int article_scanner_bottomsheet_peek_height = 0x7f073506;
      public static int list_item_image_width = 0x7f073505;
      public static int margin_6dp = 0x7f073504;
      public static int margin_0dp = 0x7f073503;
      public static int indicator_item_decoration_spacing_dot = 0x7f073502;
      public static int indicator_item_decoration_size_dot_selected = 0x7f073501;
      public static int indicator_item_decoration_size_dot = 0x7f073500;
      public static int bottom_navigation_arc_height = 0x7f071300;
      public static int bottom_navigation_arc_radius = 0x7f071301;
      public static int guidance_teaser_card_margin_inner = 0x7f071302;
      public static int swipe_to_action_margin = 0x7f070e00;
      public static int swipe_to_action_thumb_size = 0x7f070e01;
      public static int view_search_filter_button_card_corner_radius = 0x7f070e02;
      public static int view_search_filter_button_padding_start_end = 0x7f070e03;
      public static int view_search_filter_button_padding_top_bottom = 0x7f070e04;
      public static int view_search_filter_button_with_badge_padding_end = 0x7f070e05;
      public static int view_search_filter_button_with_badge_padding_start = 0x7f070e06;
      public static int additional_product_teaser_image_size = 0x7f070f00;
      public static int additional_products_cluster_module_margin_inner = 0x7f070f01;
      public static int baby_club_ad_image_size = 0x7f070f02;
      public static int categories_overview_category_bottom = 0x7f070f03;
      public static int categories_overview_category_inner = 0x7f070f04;
      public static int categories_overview_category_start_end = 0x7f070f05;
      public static int categories_overview_operator_bottom = 0x7f070f06;
      public static int categories_overview_operator_start_end = 0x7f070f07;
      public static int categories_overview_operator_top = 0x7f070f08;
      public static int categories_overview_title_start_end = 0x7f070f09;
      public static int categories_overview_title_top_bottom = 0x7f070f0a;
      public static int children_confirmation_teaser_margin_inner = 0x7f070f0b;
      public static int content_group_teaser_padding_bottom = 0x7f070f0c;
      public static int default_elevation = 0x7f070f0d;
      public static int fact_finder_suggestion_product_item_image_size = 0x7f070f0e;
      public static int guidance_group_teaser_rv_indicator_padding_bottom = 0x7f070f0f;
      public static int guidance_teaser_icon_size = 0x7f070f10;
      public static int margin_4dp = 0x7f070f11;
      public static int margin_8dp = 0x7f070f12;
      public static int margin_12dp = 0x7f070f13;
      public static int margin_16dp = 0x7f070f14;
      public static int margin_20dp = 0x7f070f15;
      public static int margin_24dp = 0x7f070f16;
      public static int margin_32dp = 0x7f070f17;
      public static int margin_40dp = 0x7f070f18;
      public static int margin_48dp = 0x7f070f19;
      public static int partner_cluster_module_partner_teaser_width = 0x7f070f1a;
      public static int partner_detail_description_margin_top = 0x7f070f1b;
      public static int partner_detail_list_margin_horizontal = 0x7f070f1c;
      public static int partner_detail_list_margin_inner = 0x7f070f1d;
      public static int partner_detail_more_button_margin_top = 0x7f070f1e;
      public static int product_detail_image_size = 0x7f070f1f;
      public static int product_detail_seal_group_icon_size = 0x7f070f20;
      public static int product_teaser_image_margin_start_end = 0x7f070f21;
      public static int seal_info_description_icon_size = 0x7f070f22;
      public static int search_product_item_image_size = 0x7f070f23;
      public static int shopping_list_share_item_margin_inner = 0x7f070f24;
      public static int shopping_list_share_item_margin_start_end = 0x7f070f25;
      public static int shopping_list_share_option_margin_bottom = 0x7f070f26;
      public static int shopping_list_share_title_margin_start_end = 0x7f070f27;
      public static int sustainable_product_teaser_image_size = 0x7f070f28;
      public static int sustainable_products_cluster_module_margin_inner = 0x7f070f29;
      public static int teaser_margin = 0x7f070f2a;
      public static int upselling_cluster_module_product_teaser_margin_inner = 0x7f070f2b;
      public static int upselling_cluster_module_product_teaser_width = 0x7f070f2c;
      public static int group_teaser_title_margin_start = 0x7f072200;
      public static int margin_26dp = 0x7f072201;
      public static int fact_finder_filter_category_divider_margin = 0x7f073200;
      public static int product_detail_rv_first_item_margin_top = 0x7f073201;
      public static int product_detail_stage_rv_indicator_padding_bottom = 0x7f073202;
      public static int product_detail_stage_tab_min_width = 0x7f073203;
      public static int toolbar_search_height = 0x7f073204;

      public static int default_fab_elevation = 0x7f073300;
      public static int shop_finder_map_overlap_offset = 0x7f073301;
      public static int shopping_list_bottomsheet_peek_height = 0x7f073302;
      public static int shopping_list_empty_state_message_margin_end = 0x7f073303;
      public static int shopping_list_padding_bottom = 0x7f073304;

      public static int terms_update_sheet_height = 0x7f072a00;
      private dimen() {
      }
      public static int advantages_list_margin_vertical = 0x7f073400;
      public static int maps_marker_padding = 0x7f073401;
      public static int sco_bottom_sheet_peek_height = 0x7f073402;
      public static int sco_checkout_bar_height = 0x7f073403;
      public static int sco_checkout_progress_height = 0x7f073404;
      public static int sco_checkout_stage_height = 0x7f073405;
      public static int shop_selection_bottom_peak_height = 0x7f073406;
      public static int shopping_cart_divider_margin_horizontal = 0x7f073407;
      public static int shopping_cart_empty_state_image_collapsed_size = 0x7f073408;
      public static int shopping_cart_empty_state_image_expanded_margin_top = 0x7f073409;
      public static int shopping_cart_empty_state_image_expanded_size = 0x7f07340a;
      public static int shopping_cart_links_touch_target_size = 0x7f07340b;
    }

    public static final class styleable {

       public static int CircularMultiProgressView_cmpv_indicator_cap = 0x0;
       public static int CircularMultiProgressView_cmpv_indicator_width = 0x1;
       public static int CircularMultiProgressView_cmpv_indicator_width_dashed = 0x2;
       public static int CircularMultiProgressView_cmpv_progress_cap = 0x3;
       public static int CircularMultiProgressView_cmpv_progress_spacing = 0x4;
       public static int CircularMultiProgressView_cmpv_progress_width = 0x5;
       /**
        * Each CircularMultiProgressView_* constant above is an index into this array, so reordering
        * the array without renumbering the constants reads the wrong attribute from a TypedArray.
        */
       public static int[] CircularMultiProgressView = { 0x7f010105, 0x7f010106, 0x7f010107, 0x7f010108, 0x7f010109, 0x7f01010a };
       public static int CircularProgressView_cpv_indicator_cap = 0x0;
       public static int CircularProgressView_cpv_indicator_color = 0x1;
       public static int CircularProgressView_cpv_indicator_color_dashed = 0x2;
       public static int CircularProgressView_cpv_indicator_dashed = 0x3;
       public static int CircularProgressView_cpv_indicator_width = 0x4;
       public static int CircularProgressView_cpv_progress_angle_start = 0x5;
       public static int CircularProgressView_cpv_progress_cap = 0x6;
       public static int CircularProgressView_cpv_progress_color = 0x7;
       public static int CircularProgressView_cpv_progress_value = 0x8;
       public static int CircularProgressView_cpv_progress_value_max = 0x9;
       public static int CircularProgressView_cpv_progress_width = 0xa;
       /**
        * The eleven CircularProgressView_* indexes 0x0 to 0xa must line up one to one with these
        * eleven attribute ids.
        */
       public static int[] CircularProgressView = { 0x7f010192, 0x7f010193, 0x7f010194, 0x7f010195, 0x7f010196, 0x7f010197, 0x7f010198, 0x7f010199, 0x7f01019a, 0x7f01019b, 0x7f01019c };
       public static int GradientView_centerX = 0x0;
       public static int GradientView_centerY = 0x1;
       public static int GradientView_color0 = 0x2;
       public static int GradientView_color1 = 0x3;
       public static int GradientView_corner_radius = 0x4;
       /**
        * The array holds the attribute ids in ascending order, and the GradientView_* constants are
        * positions in it; for example, color0 is index 2, which maps to 0x7f040117.
        */
       public static int[] GradientView = { 0x7f0100c5, 0x7f0100c6, 0x7f010117, 0x7f010118, 0x7f01018b };
       public static int SearchCompoundView_hint = 0x0;
       public static int SearchCompoundView_show_add_action = 0x1;
       public static int SearchCompoundView_show_back_arrow = 0x2;
       public static int SearchCompoundView_show_keyboard = 0x3;
       public static int SearchCompoundView_show_logo = 0x4;
       public static int SearchCompoundView_show_ready = 0x5;
       public static int SearchCompoundView_show_scanner = 0x6;
       public static int SearchCompoundView_show_voice = 0x7;
       /**
        * SearchCompoundView_* indexes 0 to 7 select from this eight-entry array of attribute ids.
        */
       public static int[] SearchCompoundView = { 0x7f010266, 0x7f010447, 0x7f010448, 0x7f010449, 0x7f01044a, 0x7f01044b, 0x7f01044c, 0x7f01044d };
       public static int StepIndicator_indicator_margin = 0x0;
       public static int StepIndicator_indicator_steps = 0x1;
       /**
        * StepIndicator_indicator_margin is position 0 and StepIndicator_indicator_steps is position 1
        * of this array.
        */
       public static int[] StepIndicator = { 0x7f01028a, 0x7f01028b };

       /**
        * The private constructor keeps this holder of constants from being instantiated.
        */
       private styleable() {
       }
    }

    public static final class anim {

       public static int fade_in = 0x7f024c00;
       public static int fade_out = 0x7f024c01;
       public static int scale_up = 0x7f024c02;
       public static int slide_left_enter = 0x7f024c03;
       public static int slide_left_enter_med = 0x7f024c04;
       public static int slide_left_exit = 0x7f024c05;
       public static int slide_left_exit_med = 0x7f024c06;
       public static int slide_right_enter = 0x7f024c07;
       public static int slide_right_enter_med = 0x7f024c08;
       public static int slide_right_exit = 0x7f024c09;
       public static int slide_right_exit_med = 0x7f024c0a;

       private anim() {
       }
    }

    public static final class transition {

       /**
        * This is the resource id of a transition definition, referenced by id rather than by name.
        */
       public static int change_image_trans = 0x7f160000;

       private transition() {
       }
    }

    public static final class xml {

       /**
        * These are resource ids of XML files, looked up at runtime by these ids.
        */
       public static int data_extraction_rules = 0x7f170000;
       public static int global_tracker = 0x7f170001;
       public static int product_detail_stage_description = 0x7f170003;
       public static int shortcuts = 0x7f170004;

       private xml() {
       }
    }
}
