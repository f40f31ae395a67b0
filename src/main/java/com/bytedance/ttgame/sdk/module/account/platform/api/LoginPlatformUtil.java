/*
 * Translates between the three identities a login method has here: the integer user type, the
 * Platform enum, and string names (platform names and third-party variant names). It also picks an
 * icon for each user type. Each method writes out its own table, and the tables do not all cover
 * the same codes, so a new code has to be added to every mapping that should know it.
 * AccountConstants uses getPlatformNameByUserType and getThirdVariantNameByPassportPlatformName to
 * build and filter its login list.
 */
package com.bytedance.ttgame.sdk.module.account.platform.api;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class LoginPlatformUtil {
    /**
     * Maps a Platform to its user type. Apple, More and any other unlisted constant fall to the
     * default and report 1, the same code as Visitor, so callers cannot tell them apart from a
     * visitor. A null platform throws NullPointerException from the enum switch.
     */
    public static int getUserType(Platform platform) {
        switch (platform) {
            case Visitor:
                return 1;
            case Google:
                return 5;
            case Facebook:
                return 6;
            case Twitter:
                return 7;
            case Line:
                return 8;
            case Vk:
                return 10;
            case Tiktok:
                return 15;
            case Mobile:
                return 2;
            case Email:
                return 17;
            case PASSWORD:
                return 100;
            case SuccessionCode:
                return 99;
            case GooglePlay:
                return 19;
            case Steam:
                return 20;
            case Meta:
                return 22;
            case Pico:
                return 21;
            case Pass:
                return  27;
            default:
                return 1;
        }
    }

    public static Drawable getIconIdByUserType(Context context, int userType) {
        // Starts from the default icon. That value is kept only in the platform branch below, when
        // getIconId returns 0, which is the field's value until setIconId is called; every other
        // branch replaces it.
        Drawable result = context.getResources().getDrawable(R.drawable.icon_user_default);
        switch (userType) {
            case 1:
                result = context.getResources().getDrawable(R.drawable.icon_visitor);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 15:
            case 19:
            case 27:
                // Every code in this group maps to a non-null Platform in getPlatformByUserType,
                // so the lookup never yields null here. Example: 6 gives Platform.Facebook; if an
                // icon id was set on it, that drawable is used, otherwise the default icon.
                int iconId = getPlatformByUserType(userType).getIconId();
                result = iconId != 0 ? context.getResources().getDrawable(iconId) : result;
                break;
            case 100:
                result = context.getResources().getDrawable(R.drawable.icon_password);
                break;
            case 2:
                result = context.getResources().getDrawable(R.drawable.icon_mobile);
                break;
            case 17:
                result = context.getResources().getDrawable(R.drawable.icon_email);
                break;
            // 20, 21 and any unlisted code, such as 22 or 99, all show the visitor icon.
            case 20:
            case 21:
            default:
                result = context.getResources().getDrawable(R.drawable.icon_visitor);
        }
        return result;
    }


    /**
     * Maps a login-way string to a user type, for example "guest" to 1 and "pass" to 27. Unlike
     * getUserType, an unknown string gives 0 rather than 1. A null argument throws
     * NullPointerException, as any Java string switch does.
     */
    public static int getIntLoginWayByStringLoginWay(String stringLoginWay) {
        switch (stringLoginWay) {
            case "guest":
                return 1;
            case "facebook":
                return 6;
            case "google":
                return 5;
            case "line":
                return 8;
            case "twitter":
                return 7;
            case "vk":
                return 10;
            case "tiktok":
                return 15;
            case "quote":
                return 99;
            case "google_play":
                return 19;
            case "password":
                return 100;
            case "email":
                return 17;
            case "steam":
                return 20;
            case "pico":
                return 21;
            case "meta":
                return 22;
            case "pass":
                return 27;
            default:
                return 0;
        }
    }

    /**
     * Reverse of getUserType for the codes listed. Neither 1 (Visitor) nor 11 (Apple) is listed,
     * so both, like any unknown code, give null; callers must handle a null result.
     */
    public static Platform getPlatformByUserType(int userType) {
        Platform currentUserType;
        switch (userType) {
            case 5:
                currentUserType = Platform.Google;
                break;
            case 6:
                currentUserType = Platform.Facebook;
                break;
            case 7:
                currentUserType = Platform.Twitter;
                break;
            case 8:
                currentUserType = Platform.Line;
                break;
            case 2:
                currentUserType = Platform.Mobile;
                break;
            case 10:
                currentUserType = Platform.Vk;
                break;
            case 15:
                currentUserType = Platform.Tiktok;
                break;
            case 17:
                currentUserType = Platform.Email;
                break;
            case 100:
                currentUserType = Platform.PASSWORD;
                break;
            case 99:
                currentUserType = Platform.SuccessionCode;
                break;
            case 19:
                currentUserType = Platform.GooglePlay;
                break;
            case 20:
                currentUserType = Platform.Steam;
                break;
            case 21:
                currentUserType = Platform.Pico;
                break;
            case 22:
                currentUserType = Platform.Meta;
                break;
            case 27:
                currentUserType = Platform.Pass;
                break;

            default:
                currentUserType = null;
                break;
        }
        return currentUserType;
    }

    /**
     * Name lookup by user type. Unlike getPlatformByUserType it also covers 1 ("guest") and 11
     * ("apple"), and an unknown code gives the string "unknown" instead of null;
     * refreshSortWithCloud drops that string because it is not whitelisted.
     */
    public static String getPlatformNameByUserType(int userType) {
        String currentPlat;
        switch (userType) {
            case 1:
                currentPlat = Platform.Visitor.getPlatformName();
                break;
            case 5:
                currentPlat = Platform.Google.getPlatformName();
                break;
            case 6:
                currentPlat = Platform.Facebook.getPlatformName();
                break;
            case 7:
                currentPlat = Platform.Twitter.getPlatformName();
                break;
            case 8:
                currentPlat = Platform.Line.getPlatformName();
                break;
            case 2:
                currentPlat = Platform.Mobile.getPlatformName();
                break;
            case 10:
                currentPlat = Platform.Vk.getPlatformName();
                break;
            case 15:
                currentPlat = Platform.Tiktok.getPlatformName();
                break;
            case 17:
                currentPlat = Platform.Email.getPlatformName();
                break;
            case 100:
                currentPlat = Platform.PASSWORD.getPlatformName();
                break;
            case 11:
                currentPlat = Platform.Apple.getPlatformName();
                break;
            case 99:
                currentPlat = Platform.SuccessionCode.getPlatformName();
                break;
            case 19:
                currentPlat = Platform.GooglePlay.getPlatformName();
                break;
            case 20:
                currentPlat = Platform.Steam.getPlatformName();
                break;
            case 21:
                currentPlat = Platform.Pico.getPlatformName();
                break;
            case 22:
                currentPlat = Platform.Meta.getPlatformName();
                break;
            case 27:
                currentPlat = Platform.Pass.getPlatformName();
                break;
            default:
                currentPlat = "unknown";
                break;
        }
        return currentPlat;
    }

    /**
     * Returns the provider variant for platforms that have a third-party service. Visitor, Mobile,
     * Email, PASSWORD, Apple, SuccessionCode, Steam and More all give an empty string.
     */
    public static String getThirdVariant(Platform platform) {
        String thirdVariant="";
        switch (platform) {
            case Google:
                thirdVariant = IThirdAuthorizeService.ThirdVariant.Google;
                break;
            case Facebook:
                thirdVariant = IThirdAuthorizeService.ThirdVariant.Facebook;
                break;
            case Line:
                thirdVariant = IThirdAuthorizeService.ThirdVariant.Line;
                break;
            case Twitter:
                thirdVariant = IThirdAuthorizeService.ThirdVariant.Twitter;
                break;
            case Vk:
                thirdVariant = IThirdAuthorizeService.ThirdVariant.Vk;
                break;
            case Tiktok:
                thirdVariant = IThirdAuthorizeService.ThirdVariant.Tiktok;
                break;
            case GooglePlay:
                thirdVariant = IThirdAuthorizeService.ThirdVariant.GooglePlay;
                break;
            case Meta:
                thirdVariant = IThirdAuthorizeService.ThirdVariant.Meta;
                break;
            case Pico:
                thirdVariant = IThirdAuthorizeService.ThirdVariant.Pico;
                break;
            case Pass:
                thirdVariant = IThirdAuthorizeService.ThirdVariant.Pass;
                break;
            case Visitor:
            case Mobile:
            case Email:
            case PASSWORD:
            case Apple:
            case SuccessionCode:
            case Steam:
            default:
                break;
        }
        return thirdVariant;

    }

    /**
     * Identity mapping: the passport name and the platform name are the same string.
     */
    public static String getPlatformNameByPassportPlatformName(String passportPlatformName) {
        return passportPlatformName;
    }

    /**
     * 根据PassportPlatform，获取对应三方登录服务的名字
     */
    public static String getThirdVariantNameByPassportPlatformName(String passportPlatform) {
        // Each listed name maps to itself; anything else, including "guest", gives an empty
        // string. Platform.Meta's name "metaquest" is not among the keys, so it also yields an
        // empty string. A null argument throws NullPointerException from the string switch.
        String thirdParty = "";
        switch (passportPlatform) {
            case "google":
                thirdParty = "google";
                break;
            case "facebook":
                thirdParty = "facebook";
                break;
            case "line":
                thirdParty = "line";
                break;
            case "twitter":
                thirdParty = "twitter";
                break;
            case "vk":
                thirdParty = "vk";
                break;
            case "tiktok":
                thirdParty = "tiktok";
                break;
            case "google_play":
                thirdParty = "google_play";
                break;
            case "meta":
                thirdParty = "meta";
                break;
            case "pico":
                thirdParty = "pico";
                break;
            case "pass":
                thirdParty = "pass";
                break;
            default:
                break;
        }
        return thirdParty;
    }
}
