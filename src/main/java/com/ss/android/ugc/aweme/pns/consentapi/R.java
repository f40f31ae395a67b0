package com.ss.android.ugc.aweme.pns.consentapi;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int Primary = 2130968652;

    public static final int Secondary = 2130968657;

    public static final int AssistColorBlue = 2130968577;

    public static final int AssistColorGreen = 2130968579;

    public static final int AssistColorPurple = 2130968581;

    public static final int AssistColorOrange = 2130968580;

    public static final int AssistColorAzure = 2130968576;

    public static final int AssistColorCelulean = 2130968578;

    public static final int AssistColorRed = 2130968582;

    public static final int AssistColorYellow = 2130968584;

    public static final int AssistColorResso = 2130968583;

    public static final int LiveColorStart = 2130968648;

    public static final int LiveColorEnd = 2130968647;

    public static final int StoryColorStart = 2130968665;

    public static final int StoryColorMiddle = 2130968664;

    public static final int StoryColorEnd = 2130968663;

    public static final int TextPrimary = 2130968672;

    public static final int TextSecondary = 2130968678;

    public static final int TextTertiary = 2130968679;

    public static final int TextTertiary2 = 2130968680;

    public static final int TextTertiaryAlt = 2130968681;

    public static final int TextQuaternary = 2130968673;

    public static final int TextReverse = 2130968674;

    public static final int TextReverse2 = 2130968675;

    public static final int TextReverse3 = 2130968676;

    public static final int TextReverse4 = 2130968677;

    public static final int TagBrownText = 2130968667;

    public static final int TagBrownBG = 2130968666;

    public static final int TagGreenText = 2130968669;

    public static final int TagGreenBG = 2130968668;

    public static final int TagPurpleText = 2130968671;

    public static final int TagPurpleBG = 2130968670;

    public static final int Link = 2130968644;

    public static final int Link2 = 2130968645;

    public static final int Link3 = 2130968646;

    public static final int Positive = 2130968650;

    public static final int Positive2 = 2130968651;

    public static final int Negative = 2130968649;

    public static final int BGView = 2130968606;

    public static final int BGPrimary = 2130968596;

    public static final int BGSecondary = 2130968602;

    public static final int BGTertiary = 2130968604;

    public static final int BGQuaternary = 2130968598;

    public static final int BGQuinary = 2130968599;

    public static final int BGBase = 2130968585;

    public static final int BGView2 = 2130968607;

    public static final int BGPrimary2 = 2130968597;

    public static final int BGSecondary2 = 2130968603;

    public static final int BGTertiary2 = 2130968605;

    public static final int BGReverse = 2130968600;

    public static final int BGReverse2 = 2130968601;

    public static final int BGBrand = 2130968586;

    public static final int BGCreation = 2130968587;

    public static final int BGCreation2 = 2130968588;

    public static final int BGCreation3 = 2130968589;

    public static final int BGInverse3 = 2130968592;

    public static final int BGInput = 2130968590;

    public static final int BGInput2 = 2130968591;

    public static final int BGLevitation = 2130968593;

    public static final int BGPlaceholderOpaque = 2130968595;

    public static final int BGPlaceholderDefault = 2130968594;

    public static final int LineInput = 2130968635;

    public static final int LineReverse2 = 2130968639;

    public static final int LineReverse3 = 2130968640;

    public static final int LinePrimary = 2130968637;

    public static final int LinePrimary2 = 2130968638;

    public static final int LineSecondary = 2130968641;

    public static final int LineSecondary2 = 2130968642;

    public static final int LineSecondary3 = 2130968643;

    public static final int LineDarker = 2130968634;

    public static final int LineInverse = 2130968636;

    public static final int Primary2 = 2130968653;

    public static final int Secondary2 = 2130968658;

    public static final int InteractStatePressedMaskLight = 2130968633;

    public static final int ConstBGContainer = 2130968609;

    public static final int ConstBGSecondary = 2130968622;

    public static final int ConstTextPrimary = 2130968632;

    public static final int ConstBGContainer2 = 2130968610;

    public static final int ConstBGContainer3 = 2130968611;

    public static final int ConstBGInverse = 2130968612;

    public static final int ConstBGInverseOpaque = 2130968618;

    public static final int ConstTextInverse = 2130968627;

    public static final int ConstTextInverse2 = 2130968628;

    public static final int ConstTextInverse3 = 2130968629;

    public static final int ConstBGMat = 2130968619;

    public static final int ConstBGInverse1 = 2130968613;

    public static final int ConstBGInverse2 = 2130968614;

    public static final int ConstBGInverse3 = 2130968615;

    public static final int ConstBGInverse4 = 2130968616;

    public static final int ConstBGInverse5 = 2130968617;

    public static final int ConstLineInverse = 2130968625;

    public static final int ConstLineInverse2 = 2130968626;

    public static final int ConstBGPlaceholderOpaque = 2130968621;

    public static final int ConstBGMat2 = 2130968620;

    public static final int ConstInteractStatePressedMaskLightInverse = 2130968623;

    public static final int ConstTextInverse4 = 2130968630;

    public static final int ConstTextInverse5 = 2130968631;

    public static final int ConstInteractStatePressedMaskStrongInverse = 2130968624;

    public static final int ConstBGBrand = 2130968608;

    public static final int ShadowPrimary = 2130968659;

    public static final int ShadowSecondary = 2130968660;

    public static final int SDPrimary = 2130968654;

    public static final int SDSecondary = 2130968655;

    public static final int SDTertiary = 2130968656;

    public static final int ToastDefault = 2130968682;

    public static final int ToastNegative = 2130968683;
  }

  public static final class color {
    private color() {}

    public static final int BGPrimary = 2131099648;

    public static final int TextPrimary = 2131099649;

    public static final int TextSecondary = 2131099650;
  }
}
