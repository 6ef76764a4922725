package com.velvevel.uicomponents;

// Constant string resource IDs for the award feature (titles, descriptions, and call-to-action labels).
public final class R$string {
  /**
   * Each value is a compile-time constant, so Java copies the number into every class that reads
   * the field. If a value here changes, classes that are not rebuilt keep the old number.
   */
  public static final int award_feather_title_25=0x7f1401e5;
  public static final int award_feather_title_26=0x7f1401e6;
  public static final int award_feather_title_27=0x7f1401e7;
  public static final int award_feather_title_28=0x7f1401e8;
  public static final int award_feather_title_29=0x7f1401e9;
  public static final int award_feather_title_30=0x7f1401ea;
  /**
   * The single call-to-action label sorts before the numbered entries, because "cta" comes before
   * "description". It therefore takes the value just below award_games_description_01: 0x7f1401eb
   * against 0x7f1401ec.
   */
  public static final int award_games_cta_play_games=0x7f1401eb;
  /**
   * The two-digit suffixes keep alphabetical and numeric order the same. That is why _09
   * (0x7f1401f4) is directly followed by _10 (0x7f1401f5). A one-digit suffix such as _9 would
   * sort after _10 and break that alignment.
   */
  public static final int award_games_description_01=0x7f1401ec;
  public static final int award_games_description_02=0x7f1401ed;
  public static final int award_games_description_03=0x7f1401ee;
  public static final int award_games_description_04=0x7f1401ef;
  public static final int award_games_description_05=0x7f1401f0;
  public static final int award_games_description_06=0x7f1401f1;
  public static final int award_games_description_07=0x7f1401f2;
  public static final int award_games_description_08=0x7f1401f3;
  public static final int award_games_description_09=0x7f1401f4;
  public static final int award_games_description_10=0x7f1401f5;
  public static final int award_games_description_11=0x7f1401f6;
  public static final int award_games_description_12=0x7f1401f7;
  public static final int award_games_description_13=0x7f1401f8;
  public static final int award_games_description_14=0x7f1401f9;
  public static final int award_games_description_15=0x7f1401fa;
  public static final int award_games_description_16=0x7f1401fb;
  public static final int award_games_description_17=0x7f1401fc;
  public static final int award_games_description_18=0x7f1401fd;
  public static final int award_games_description_19=0x7f1401fe;
  public static final int award_games_description_20=0x7f1401ff;
  public static final int award_games_description_21=0x7f140200;
  public static final int award_games_description_22=0x7f140201;
  public static final int award_games_description_23=0x7f140202;
  public static final int award_games_description_24=0x7f140203;
  public static final int award_games_description_25=0x7f140204;
  public static final int award_games_description_26=0x7f140205;
  public static final int award_games_description_27=0x7f140206;
  public static final int award_games_description_28=0x7f140207;
  public static final int award_games_description_29=0x7f140208;
  public static final int award_games_description_30=0x7f140209;
  /**
   * award_games_title_01 (0x7f14020a) lies 30 above award_games_description_01 (0x7f1401ec) only
   * because exactly 30 description entries sit between them. Look up each ID by its field name
   * rather than deriving a title from a description by offset, since the gap changes whenever a
   * set grows or shrinks.
   */
  public static final int award_games_title_01=0x7f14020a;
  public static final int award_games_title_02=0x7f14020b;
  public static final int award_games_title_03=0x7f14020c;
  public static final int award_games_title_04=0x7f14020d;
  public static final int award_games_title_05=0x7f14020e;
  public static final int award_games_title_06=0x7f14020f;
  public static final int award_games_title_07=0x7f140210;
  public static final int award_games_title_08=0x7f140211;
  public static final int award_games_title_09=0x7f140212;
  public static final int award_games_title_10=0x7f140213;
  public static final int award_games_title_11=0x7f140214;
  public static final int award_games_title_12=0x7f140215;
  public static final int award_games_title_13=0x7f140216;
  public static final int award_games_title_14=0x7f140217;
  public static final int award_games_title_15=0x7f140218;
  public static final int award_games_title_16=0x7f140219;
  public static final int award_games_title_17=0x7f14021a;
  public static final int award_games_title_18=0x7f14021b;
  public static final int award_games_title_19=0x7f14021c;
  public static final int award_games_title_20=0x7f14021d;
  public static final int award_games_title_21=0x7f14021e;
  public static final int award_games_title_22=0x7f14021f;
  public static final int award_games_title_23=0x7f140220;
  public static final int award_games_title_24=0x7f140221;
  public static final int award_games_title_25=0x7f140222;
  public static final int award_games_title_26=0x7f140223;
  public static final int award_games_title_27=0x7f140224;
  public static final int award_games_title_28=0x7f140225;
  public static final int award_games_title_29=0x7f140226;
  public static final int award_games_title_30=0x7f140227;
  /**
   * The leaderboard set has no call-to-action entry, so its descriptions follow
   * award_games_title_30 directly: 0x7f140227 then 0x7f140228.
   */
  public static final int award_leaderboard_description_01=0x7f140228;
  public static final int award_leaderboard_description_02=0x7f140229;
  public static final int award_leaderboard_description_03=0x7f14022a;
  public static final int award_leaderboard_description_04=0x7f14022b;
  public static final int award_leaderboard_description_05=0x7f14022c;
  public static final int award_leaderboard_description_06=0x7f14022d;
  public static final int award_leaderboard_description_07=0x7f14022e;
  public static final int award_leaderboard_description_08=0x7f14022f;
  public static final int award_leaderboard_description_09=0x7f140230;
  public static final int award_leaderboard_description_10=0x7f140231;
  public static final int award_leaderboard_description_11=0x7f140232;
  public static final int award_leaderboard_description_12=0x7f140233;
  public static final int award_leaderboard_description_13=0x7f140234;
  public static final int award_leaderboard_description_14=0x7f140235;
  public static final int award_leaderboard_description_15=0x7f140236;
  public static final int award_leaderboard_description_16=0x7f140237;
  public static final int award_leaderboard_description_17=0x7f140238;
  public static final int award_leaderboard_description_18=0x7f140239;
  public static final int award_leaderboard_description_19=0x7f14023a;
  public static final int award_leaderboard_description_20=0x7f14023b;
  public static final int award_leaderboard_description_21=0x7f14023c;
  public static final int award_leaderboard_description_22=0x7f14023d;
  public static final int award_leaderboard_description_23=0x7f14023e;
  public static final int award_leaderboard_description_24=0x7f14023f;
  public static final int award_leaderboard_description_25=0x7f140240;
  public static final int award_leaderboard_description_26=0x7f140241;
  public static final int award_leaderboard_description_27=0x7f140242;
  public static final int award_leaderboard_description_28=0x7f140243;
  public static final int award_leaderboard_description_29=0x7f140244;
  public static final int award_leaderboard_description_30=0x7f140245;
  /**
   * The description-to-title spacing of 30 holds here too, from 0x7f140228 to 0x7f140246. It
   * depends only on the count of description entries.
   */
  public static final int award_leaderboard_title_01=0x7f140246;
  public static final int award_leaderboard_title_02=0x7f140247;
  public static final int award_leaderboard_title_03=0x7f140248;
  public static final int award_leaderboard_title_04=0x7f140249;
  public static final int award_leaderboard_title_05=0x7f14024a;
  public static final int award_leaderboard_title_06=0x7f14024b;
  public static final int award_leaderboard_title_07=0x7f14024c;
  public static final int award_leaderboard_title_08=0x7f14024d;
  public static final int award_leaderboard_title_09=0x7f14024e;
  public static final int award_leaderboard_title_10=0x7f14024f;
  public static final int award_leaderboard_title_11=0x7f140250;
  public static final int award_leaderboard_title_12=0x7f140251;
  public static final int award_leaderboard_title_13=0x7f140252;
  public static final int award_leaderboard_title_14=0x7f140253;
  public static final int award_leaderboard_title_15=0x7f140254;
  public static final int award_leaderboard_title_16=0x7f140255;
  public static final int award_leaderboard_title_17=0x7f140256;
  public static final int award_leaderboard_title_18=0x7f140257;
  public static final int award_leaderboard_title_19=0x7f140258;
  public static final int award_leaderboard_title_20=0x7f140259;
  public static final int award_leaderboard_title_21=0x7f14025a;
  public static final int award_leaderboard_title_22=0x7f14025b;
  public static final int award_leaderboard_title_23=0x7f14025c;
  public static final int award_leaderboard_title_24=0x7f14025d;
  public static final int award_leaderboard_title_25=0x7f14025e;
  public static final int award_leaderboard_title_26=0x7f14025f;
  public static final int award_leaderboard_title_27=0x7f140260;
  public static final int award_leaderboard_title_28=0x7f140261;
  public static final int award_leaderboard_title_29=0x7f140262;
  public static final int award_leaderboard_title_30=0x7f140263;
  /**
   * Entries without a numeric suffix sort in among the sets by name. That is why this one falls
   * between award_leaderboard_title_30 (0x7f140263) and award_offer_cta_open_instant_earn
   * (0x7f140265).
   */
  public static final int award_multi_earned_push_message=0x7f140264;
  public static final int award_offer_cta_open_instant_earn=0x7f140265;
  public static final int award_offer_description_01=0x7f140266;
  public static final int award_offer_description_02=0x7f140267;
  public static final int award_offer_description_03=0x7f140268;
  public static final int award_offer_description_04=0x7f140269;
  public static final int award_offer_description_05=0x7f14026a;
  public static final int award_offer_description_06=0x7f14026b;
  public static final int award_offer_description_07=0x7f14026c;
  public static final int award_offer_description_08=0x7f14026d;
  public static final int award_offer_description_09=0x7f14026e;
  public static final int award_offer_description_10=0x7f14026f;
  public static final int award_offer_description_11=0x7f140270;
  public static final int award_offer_description_12=0x7f140271;
  public static final int award_offer_description_13=0x7f140272;
  public static final int award_offer_description_14=0x7f140273;
  public static final int award_offer_description_15=0x7f140274;
  public static final int award_offer_description_16=0x7f140275;
  public static final int award_offer_description_17=0x7f140276;
  public static final int award_offer_description_18=0x7f140277;
  public static final int award_offer_description_19=0x7f140278;
  public static final int award_offer_description_20=0x7f140279;
  public static final int award_offer_description_21=0x7f14027a;
  public static final int award_offer_description_22=0x7f14027b;
  public static final int award_offer_description_23=0x7f14027c;
  public static final int award_offer_description_24=0x7f14027d;
  public static final int award_offer_description_25=0x7f14027e;
  public static final int award_offer_description_26=0x7f14027f;
  public static final int award_offer_description_27=0x7f140280;
  public static final int award_offer_description_28=0x7f140281;
  public static final int award_offer_description_29=0x7f140282;
  public static final int award_offer_description_30=0x7f140283;
  public static final int award_offer_title_01=0x7f140284;
  public static final int award_offer_title_02=0x7f140285;
  public static final int award_offer_title_03=0x7f140286;
  public static final int award_offer_title_04=0x7f140287;
  public static final int award_offer_title_05=0x7f140288;
  public static final int award_offer_title_06=0x7f140289;
  public static final int award_offer_title_07=0x7f14028a;
  public static final int award_offer_title_08=0x7f14028b;
  public static final int award_offer_title_09=0x7f14028c;
  public static final int award_offer_title_10=0x7f14028d;
  public static final int award_offer_title_11=0x7f14028e;
  public static final int award_offer_title_12=0x7f14028f;
  public static final int award_offer_title_13=0x7f140290;
  public static final int award_offer_title_14=0x7f140291;
  public static final int award_offer_title_15=0x7f140292;
  public static final int award_offer_title_16=0x7f140293;
  public static final int award_offer_title_17=0x7f140294;
  public static final int award_offer_title_18=0x7f140295;
  public static final int award_offer_title_19=0x7f140296;
  public static final int award_offer_title_20=0x7f140297;
  public static final int award_offer_title_21=0x7f140298;
  public static final int award_offer_title_22=0x7f140299;
  public static final int award_offer_title_23=0x7f14029a;
  public static final int award_offer_title_24=0x7f14029b;
  public static final int award_offer_title_25=0x7f14029c;
  public static final int award_offer_title_26=0x7f14029d;
  public static final int award_offer_title_27=0x7f14029e;
  public static final int award_offer_title_28=0x7f14029f;
  public static final int award_offer_title_29=0x7f1402a0;
  public static final int award_offer_title_30=0x7f1402a1;
  /**
   * award_progress_list and award_share sort between the offer and shop sets. As a result, the
   * shop label is 0x7f1402a4 rather than the value directly after award_offer_title_30
   * (0x7f1402a1).
   */
  public static final int award_progress_list=0x7f1402a2;
  public static final int award_share=0x7f1402a3;
  public static final int award_shop_cta_go_shop=0x7f1402a4;
  public static final int award_shop_description_01=0x7f1402a5;
  public static final int award_shop_description_02=0x7f1402a6;
  public static final int award_shop_description_03=0x7f1402a7;
  public static final int award_shop_description_04=0x7f1402a8;
  public static final int award_shop_description_05=0x7f1402a9;
  public static final int award_shop_description_06=0x7f1402aa;
  public static final int award_shop_description_07=0x7f1402ab;
  public static final int award_shop_description_08=0x7f1402ac;
  public static final int award_shop_description_09=0x7f1402ad;
  public static final int award_shop_description_10=0x7f1402ae;
  public static final int award_shop_description_11=0x7f1402af;
  public static final int award_shop_description_12=0x7f1402b0;
  public static final int award_shop_description_13=0x7f1402b1;
  public static final int award_shop_description_14=0x7f1402b2;
  public static final int award_shop_description_15=0x7f1402b3;
  public static final int award_shop_description_16=0x7f1402b4;
  public static final int award_shop_description_17=0x7f1402b5;
  public static final int award_shop_description_18=0x7f1402b6;
  public static final int award_shop_description_19=0x7f1402b7;
  public static final int award_shop_description_20=0x7f1402b8;
  public static final int award_shop_description_21=0x7f1402b9;
  public static final int award_shop_description_22=0x7f1402ba;
  public static final int award_shop_description_23=0x7f1402bb;
  public static final int award_shop_description_24=0x7f1402bc;
  public static final int award_shop_description_25=0x7f1402bd;
  public static final int award_shop_description_26=0x7f1402be;
  public static final int award_shop_description_27=0x7f1402bf;
  public static final int award_shop_description_28=0x7f1402c0;
  public static final int award_shop_description_29=0x7f1402c1;
  public static final int award_shop_description_30=0x7f1402c2;
  public static final int award_shop_title_01=0x7f1402c3;
  public static final int award_shop_title_02=0x7f1402c4;
  public static final int award_shop_title_03=0x7f1402c5;
  public static final int award_shop_title_04=0x7f1402c6;
  public static final int award_shop_title_05=0x7f1402c7;
  public static final int award_shop_title_06=0x7f1402c8;
  public static final int award_shop_title_07=0x7f1402c9;
  public static final int award_shop_title_08=0x7f1402ca;
  public static final int award_shop_title_09=0x7f1402cb;
  public static final int award_shop_title_10=0x7f1402cc;
  public static final int award_shop_title_11=0x7f1402cd;
  public static final int award_shop_title_12=0x7f1402ce;
  public static final int award_shop_title_13=0x7f1402cf;
  public static final int award_shop_title_14=0x7f1402d0;
  public static final int award_shop_title_15=0x7f1402d1;
  public static final int award_shop_title_16=0x7f1402d2;
  public static final int award_shop_title_17=0x7f1402d3;
  public static final int award_shop_title_18=0x7f1402d4;
  public static final int award_shop_title_19=0x7f1402d5;
  public static final int award_shop_title_20=0x7f1402d6;
  public static final int award_shop_title_21=0x7f1402d7;
  public static final int award_shop_title_22=0x7f1402d8;
  public static final int award_shop_title_23=0x7f1402d9;
  public static final int award_shop_title_24=0x7f1402da;
  public static final int award_shop_title_25=0x7f1402db;
  public static final int award_shop_title_26=0x7f1402dc;
  public static final int award_shop_title_27=0x7f1402dd;
  public static final int award_shop_title_28=0x7f1402de;
  public static final int award_shop_title_29=0x7f1402df;
  public static final int award_shop_title_30=0x7f1402e0;
  /**
   * This set has no call-to-action entry, so its descriptions follow award_shop_title_30 directly:
   * 0x7f1402e0 then 0x7f1402e1.
   */
  public static final int award_ubi_description_01=0x7f1402e1;
  public static final int award_ubi_description_02=0x7f1402e2;
  public static final int award_ubi_description_03=0x7f1402e3;
  public static final int award_ubi_description_04=0x7f1402e4;
  public static final int award_ubi_description_05=0x7f1402e5;
  public static final int award_ubi_description_06=0x7f1402e6;
  public static final int award_ubi_description_07=0x7f1402e7;
  public static final int award_ubi_description_08=0x7f1402e8;
  public static final int award_ubi_description_09=0x7f1402e9;
  public static final int award_ubi_description_10=0x7f1402ea;
  public static final int award_ubi_description_11=0x7f1402eb;
  public static final int award_ubi_description_12=0x7f1402ec;
  public static final int award_ubi_description_13=0x7f1402ed;
  public static final int award_ubi_description_14=0x7f1402ee;
  public static final int award_ubi_description_15=0x7f1402ef;
  public static final int award_ubi_description_16=0x7f1402f0;
  public static final int award_ubi_description_17=0x7f1402f1;
  public static final int award_ubi_description_18=0x7f1402f2;
  public static final int award_ubi_description_19=0x7f1402f3;
  public static final int award_ubi_description_20=0x7f1402f4;
  public static final int award_ubi_description_21=0x7f1402f5;
  public static final int award_ubi_description_22=0x7f1402f6;
  public static final int award_ubi_description_23=0x7f1402f7;
  public static final int award_ubi_description_24=0x7f1402f8;
  public static final int award_ubi_description_25=0x7f1402f9;
  public static final int award_ubi_description_26=0x7f1402fa;
  public static final int award_ubi_description_27=0x7f1402fb;
  public static final int award_ubi_description_28=0x7f1402fc;
  public static final int award_ubi_description_29=0x7f1402fd;
  public static final int award_ubi_description_30=0x7f1402fe;
  public static final int award_ubi_title_01=0x7f1402ff;
  public static final int award_ubi_title_02=0x7f140300;
  public static final int award_ubi_title_03=0x7f140301;
  public static final int award_ubi_title_04=0x7f140302;
  public static final int award_ubi_title_05=0x7f140303;
  public static final int award_ubi_title_06=0x7f140304;
  public static final int award_ubi_title_07=0x7f140305;
  public static final int award_ubi_title_08=0x7f140306;
  public static final int award_ubi_title_09=0x7f140307;
  public static final int award_ubi_title_10=0x7f140308;
  public static final int award_ubi_title_11=0x7f140309;
  public static final int award_ubi_title_12=0x7f14030a;
  public static final int award_ubi_title_13=0x7f14030b;
  public static final int award_ubi_title_14=0x7f14030c;
  public static final int award_ubi_title_15=0x7f14030d;
  public static final int award_ubi_title_16=0x7f14030e;
  public static final int award_ubi_title_17=0x7f14030f;
  public static final int award_ubi_title_18=0x7f140310;
  public static final int award_ubi_title_19=0x7f140311;
  public static final int award_ubi_title_20=0x7f140312;
  public static final int award_ubi_title_21=0x7f140313;
  public static final int award_ubi_title_22=0x7f140314;
  public static final int award_ubi_title_23=0x7f140315;
  public static final int award_ubi_title_24=0x7f140316;
  public static final int award_ubi_title_25=0x7f140317;
  public static final int award_ubi_title_26=0x7f140318;
  public static final int award_ubi_title_27=0x7f140319;
  public static final int award_ubi_title_28=0x7f14031a;
  public static final int award_ubi_title_29=0x7f14031b;
  public static final int award_ubi_title_30=0x7f14031c;
  /**
   * award_unkown and award_unlock_date sort by name between the ubi and video sets. Any reference
   * must use the field name exactly as declared here.
   */
  public static final int award_unkown=0x7f14031d;
  public static final int award_unlock_date=0x7f14031e;
  /**
   * The video label again precedes its numbered descriptions: 0x7f14031f then 0x7f140320.
   */
  public static final int award_video_cta_watch_video=0x7f14031f;
  public static final int award_video_description_01=0x7f140320;
  public static final int award_video_description_02=0x7f140321;
  public static final int award_video_description_03=0x7f140322;
  public static final int award_video_description_04=0x7f140323;
  public static final int award_video_description_05=0x7f140324;
  public static final int award_video_description_06=0x7f140325;
  public static final int award_video_description_07=0x7f140326;
  public static final int award_video_description_08=0x7f140327;
  public static final int award_video_description_09=0x7f140328;
  public static final int award_video_description_10=0x7f140329;
  public static final int award_video_description_11=0x7f14032a;
  public static final int award_video_description_12=0x7f14032b;
  public static final int award_video_description_13=0x7f14032c;
  public static final int award_video_description_14=0x7f14032d;
  public static final int award_video_description_15=0x7f14032e;
  public static final int award_video_description_16=0x7f14032f;
  public static final int award_video_description_17=0x7f140330;
  public static final int award_video_description_18=0x7f140331;
  public static final int award_video_description_19=0x7f140332;
  public static final int award_video_description_20=0x7f140333;
  public static final int award_video_description_21=0x7f140334;
  public static final int award_video_description_22=0x7f140335;
  public static final int award_video_description_23=0x7f140336;
  public static final int award_video_description_24=0x7f140337;
  public static final int award_video_description_25=0x7f140338;
  public static final int award_video_description_26=0x7f140339;
  public static final int award_video_description_27=0x7f14033a;
  public static final int award_video_description_28=0x7f14033b;
  public static final int award_video_description_29=0x7f14033c;
  public static final int award_video_description_30=0x7f14033d;
  public static final int award_video_title_01=0x7f14033e;
  public static final int award_video_title_02=0x7f14033f;
  public static final int award_video_title_03=0x7f140340;
  public static final int award_video_title_04=0x7f140341;
  public static final int award_video_title_05=0x7f140342;
  public static final int award_video_title_06=0x7f140343;
  public static final int award_video_title_07=0x7f140344;
  public static final int award_video_title_08=0x7f140345;
  public static final int award_video_title_09=0x7f140346;
  public static final int award_video_title_10=0x7f140347;
  public static final int award_video_title_11=0x7f140348;
  public static final int award_video_title_12=0x7f140349;
  public static final int award_video_title_13=0x7f14034a;
  public static final int award_video_title_14=0x7f14034b;
  public static final int award_video_title_15=0x7f14034c;
  public static final int award_video_title_16=0x7f14034d;
  public static final int award_video_title_17=0x7f14034e;
  public static final int award_video_title_18=0x7f14034f;
  public static final int award_video_title_19=0x7f140350;
  public static final int award_video_title_20=0x7f140351;
  public static final int award_video_title_21=0x7f140352;
  public static final int award_video_title_22=0x7f140353;
  public static final int award_video_title_23=0x7f140354;
  public static final int award_video_title_24=0x7f140355;
  public static final int award_video_title_25=0x7f140356;
  public static final int award_video_title_26=0x7f140357;
  public static final int award_video_title_27=0x7f140358;
  public static final int award_video_title_28=0x7f140359;
  public static final int award_video_title_29=0x7f14035a;
  public static final int award_video_title_30=0x7f14035b;
  /**
   * The web set follows the same layout. Its label 0x7f14035c comes first, and the descriptions
   * start at 0x7f14035d.
   */
  public static final int award_web_cta_open=0x7f14035c;
  public static final int award_web_description_01=0x7f14035d;
  public static final int award_web_description_02=0x7f14035e;
  public static final int award_web_description_03=0x7f14035f;
  public static final int award_web_description_04=0x7f140360;
  public static final int award_web_description_05=0x7f140361;
  public static final int award_web_description_06=0x7f140362;
  public static final int award_web_description_07=0x7f140363;
  public static final int award_web_description_08=0x7f140364;
  public static final int award_web_description_09=0x7f140365;
  public static final int award_web_description_10=0x7f140366;
  public static final int award_web_description_11=0x7f140367;
  public static final int award_web_description_12=0x7f140368;
  public static final int award_web_description_13=0x7f140369;
  public static final int award_web_description_14=0x7f14036a;
  public static final int award_web_description_15=0x7f14036b;
  public static final int award_web_description_16=0x7f14036c;
  public static final int award_web_description_17=0x7f14036d;
}
