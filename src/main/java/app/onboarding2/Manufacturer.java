/*
 * Chooses a tutorial video link for a phone brand, in the user's language where possible.
 * getVideoUrl reads the language from ContextProvider.get() through Language.fromCode and tries
 * the localized table only for Portuguese. It uses the default table when no localized link was
 * found. Both tables group the brands the same way, with three constants sharing one link.
 * autoStartBrands is a separate static list of brand constants that the link lookup does not read.
 */
package app.onboarding2;

import app.common.ContextProvider;
import app.model2.Language;

import java.util.ArrayList;

public enum Manufacturer {
    SAMSUNG,
    XIAOMI,
    POCO,
    ONE_PLUS,
    OPPO,
    HUAWEI,
    MOTOROLA,
    REDMI,
    VIVO,
    PIXEL;

    /**
     * Example: with Portuguese active, VIVO resolves from getLocalizedVideoUrl; with any other
     * language the localized table is never consulted, url stays null, and VIVO resolves from
     * getDefaultVideoUrl.
     */
    public static String getVideoUrl(Manufacturer manufacturer) {
        Language lang = Language.fromCode(ContextProvider.get());
        String url = null;
        if (Language.PORTUGUESE == lang) {
            url = getLocalizedVideoUrl(manufacturer);
        }
        if (url == null) {
            url = getDefaultVideoUrl(manufacturer);
        }

        return url;
    }

    public static String getDefaultVideoUrl(Manufacturer manufacturer) {
        // POCO, XIAOMI and REDMI fall through to share one link. SAMSUNG has no case of its own
        // and reaches the default branch. A null argument throws NullPointerException at the
        // switch, and getLocalizedVideoUrl behaves the same way.
        switch (manufacturer) {
            case POCO:
            case XIAOMI:
            case REDMI:
                return "https://youtu.be/1MwgFmAipwE";
            case VIVO:
                return "https://youtu.be/zk7HzMriZo8";
            case ONE_PLUS:
                return "https://youtu.be/J9jju92QBWU";
            case OPPO:
                return "https://youtu.be/AqczsyRCing";
            case HUAWEI:
                return "https://youtu.be/IUpE2JspABU";
            case PIXEL:
                return "https://youtu.be/21l8FHwDnR0";
            case MOTOROLA:
                return "https://youtu.be/DwK80S9WjQE";
            default:
                return "https://youtu.be/7591yjyIdRA";
        }
    }

    public static String getLocalizedVideoUrl(Manufacturer manufacturer) {
        switch (manufacturer) {
            case POCO:
            case XIAOMI:
            case REDMI:
                return "https://youtu.be/K8BkvpfJ5hg";
            case VIVO:
                return "https://youtu.be/GZKs4bK9kHY";
            case ONE_PLUS:
                return "https://youtu.be/N5sqzYBL-d0";
            case OPPO:
                return "https://youtu.be/pqu5VsI0Ydc";
            case HUAWEI:
                return "https://youtu.be/IWqrN1bGViE";
            case PIXEL:
                return "https://youtu.be/PwyBvoWRgUM";
            case MOTOROLA:
                return "https://youtu.be/RxyhVwHF21M";
            default:
                return "https://youtu.be/NV2W17ElbKg";
        }
    }

    /**
     * Holds all ten constants in declaration order, filled by an instance initializer of an
     * anonymous ArrayList subclass; the list is public, static and mutable.
     */
    public static ArrayList<Manufacturer> autoStartBrands = new ArrayList<Manufacturer>() {
        {
            add(SAMSUNG);
            add(XIAOMI);
            add(POCO);
            add(ONE_PLUS);
            add(OPPO);
            add(HUAWEI);
            add(MOTOROLA);
            add(REDMI);
            add(VIVO);
            add(PIXEL);
        }
    };
}
