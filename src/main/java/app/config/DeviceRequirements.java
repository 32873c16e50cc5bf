package app.config;

import device.DeviceDetector;

import android.content.Context;

import com.teldabex.sqedit.R;

/**
 * Picks the setup requirements to show for the current device and builds each rule set lazily. A
 * set is built at most once per cache field and then reused, so every caller gets the same
 * ConfigRules instance and changes made to it are seen everywhere.
 */
public class DeviceRequirements {
    /**
     * There is one cache field per rule set, and null means it has not been built yet. Once its
     * builder has run, a field stays set for the life of the class.
     */
    private static ConfigRules defaultRequirements;
    private static ConfigRules xiaomiRequirements;
    /**
     * Ends up holding the same instance as xiaomiRequirements. getXiaomiAliasRequirements
     * delegates to createXiaomiRequirements, which hands back its own cached object.
     */
    private static ConfigRules xiaomiAliasRequirements;
    private static ConfigRules vivoRequirements;
    private static ConfigRules huaweiRequirements;
    private static ConfigRules oppoRequirements;
    private static ConfigRules oneplusRequirements;
    private static ConfigRules chineseRequirements;
    /**
     * Ends up holding the same instance as defaultRequirements, because
     * getDefaultAliasRequirements delegates to createDefaultRequirements.
     */
    private static ConfigRules defaultAliasRequirements;
    private static ConfigRules pixelRequirements;
    private static ConfigRules infinixRequirements;
    private static ConfigRules tecnoRequirements;

    /**
     * Returns the set for the first detector check that matches, so the branch order decides the
     * result when several checks are true. This never returns null, because the final else falls
     * back to the default set.
     */
    public static ConfigRules getRequirementsForDevice() {
        // Every vendor check placed above isOtherChineseDevice wins over it. A device matched here
        // never reaches the generic branches below.
        if (DeviceDetector.isOppo()) {
            return createOppoRequirements();
        } else if (DeviceDetector.isHuawei()) {
            return createHuaweiRequirements();
        } else if (DeviceDetector.isXiaomi()) {
            return createXiaomiRequirements();
        } else if (DeviceDetector.isXiaomiSubBrand()) {
            return createXiaomiRequirements();
        } else if (DeviceDetector.isXiaomiAliasDevice()) {
            return getXiaomiAliasRequirements();
        } else if (DeviceDetector.isVivo()) {
            return createVivoRequirements();
        } else if (DeviceDetector.isOnePlus()) {
            return createOnePlusRequirements();
        } else if (DeviceDetector.isDefaultAliasDevice()) {
            return getDefaultAliasRequirements();
        } else if (DeviceDetector.isOtherChineseDevice()) {
            return createChineseRequirements();
        } else if (DeviceDetector.isPixel()) {
            return createPixelRequirements();
        } else if (DeviceDetector.isInfinix()) {
            return createInfinixRequirements();
        } else if (DeviceDetector.isTecno()) {
            return createTecnoRequirements();
        } else {
            return createDefaultRequirements();
        }
    }

    /**
     * Checks the current device's rule set with the second argument of isAllowed fixed to false.
     * The first call may build and cache that set as a side effect.
     */
    public static boolean areRequirementsMet(Context context) {
        return getRequirementsForDevice().isAllowed(context, false);
    }

    /**
     * Builds the generic set used for unrecognised devices and, through the alias cache, for
     * default-alias devices. Later calls return the cached instance unchanged.
     */
    private static ConfigRules createDefaultRequirements() {
        ConfigRules requirements = defaultRequirements;
        // This early return keeps the entries below from being rebuilt on every lookup.
        if (requirements != null) {
            return requirements;
        }

        // accessibility
        ConfigEntry accessibility = new ConfigEntry();
        // Across all builders the setters keep one mapping: setIndex takes the title string,
        // setCount the body text, setSize the action label, setLabel a help link and setFlags the
        // screenshot array. Keep that mapping when adding entries.
        accessibility.setIndex(R.string.requirements_accessibility__title__default);
        accessibility.setCount(R.string.requirements_accessibility__text__default);
        accessibility.setSize(R.string.requirements_accessibility__action__default);
        accessibility.setLabel("https://help.example/hc/articles/360014688579");
        accessibility.setFlags(R.array.requirements_accessibility__screenshots__default);

        // battery optimization
        ConfigEntry batteryOptimization = new ConfigEntry();
        batteryOptimization.setIndex(R.string.requirements_battery_optimization__title__default);
        batteryOptimization.setCount(R.string.requirements_battery_optimization__text__default);
        batteryOptimization.setSize(R.string.requirements_battery_optimization__action__default);
        batteryOptimization.setLabel("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");
        batteryOptimization.setFlags(R.array.requirements_battery_optimization__screenshots__default);

        // draw over
        ConfigEntry drawOver = new ConfigEntry();
        drawOver.setIndex(R.string.requirements_draw_over__title__default);
        drawOver.setCount(R.string.requirements_draw_over__text__default);
        drawOver.setSize(R.string.requirements_draw_over__action__default);
        // No builder gives the draw-over entry a help link.
        drawOver.setFlags(R.array.requirements_draw_over__screenshots__default);

        // notifications
        ConfigEntry notifications = new ConfigEntry();
        notifications.setIndex(R.string.requirements_notifications__title__default);
        notifications.setCount(R.string.requirements_notifications__text__default);
        notifications.setSize(R.string.requirements_notifications__action__default);
        notifications.setLabel("https://help.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
        notifications.setFlags(R.array.requirements_notifications__screenshots__default);

        // screen lock
        ConfigEntry screenLock = new ConfigEntry();
        screenLock.setIndex(R.string.requirements_screen_lock__title__default);
        screenLock.setCount(R.string.requirements_screen_lock__text__default);
        screenLock.setSize(R.string.requirements_screen_lock__action__default);
        screenLock.setLabel("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");
        // Only the screen-lock entry uses the extra setters: setLevel takes a second action
        // string, setMode a third, and setToken a second help link.
        screenLock.setLevel(R.string.requirements_screen_lock__action2__default);
        screenLock.setMode(R.string.requirements_screen_lock__action3__default);
        screenLock.setToken("https://help.example/hc/articles/11171372655772");
        screenLock.setFlags(R.array.requirements_screen_lock__screenshots_default);

        // search view not found (built but not added to the rules)
        ConfigEntry searchViewNotFound = new ConfigEntry();
        searchViewNotFound.setIndex(R.string.requirements_search_view_not_found__title__default);
        searchViewNotFound.setCount(R.string.requirements_search_view_not_found__text__default);
        searchViewNotFound.setSize(R.string.requirements_search_view_not_found__action__default);
        searchViewNotFound.setLabel("https://youtu.be/JsrHtVk3sEE?si=6U9GGuh5_cspm02o");
        searchViewNotFound.setFlags(R.array.requirements_search_view_not_found__screenshots_default);

        // Each entry goes into a fixed slot: idle holds accessibility, not-roaming holds battery
        // optimization, screen-on holds draw over, location holds notifications, and
        // allow-when-interactive holds screen lock. Every builder puts the same kind of entry in
        // the same slot, so a new builder should keep that pairing rather than go by the setter
        // names.
        requirements = new ConfigRules();
        requirements.setRequireIdle(accessibility);
        requirements.setRequireNotRoaming(batteryOptimization);
        requirements.setRequireScreenOn(drawOver);
        requirements.setRequireLocation(notifications);
        requirements.setAllowWhenInteractive(screenLock);
        // The cache field is assigned only after every slot has been filled.
        defaultRequirements = requirements;
        return requirements;
    }

    /**
     * Fills the same five slots as the default set with the same strings. Only the accessibility,
     * draw-over and notifications screenshot arrays differ.
     */
    private static ConfigRules createHuaweiRequirements() {
        ConfigRules requirements = huaweiRequirements;
        if (requirements != null) {
            return requirements;
        }

        // accessibility
        ConfigEntry accessibility = new ConfigEntry();
        accessibility.setIndex(R.string.requirements_accessibility__title__default);
        accessibility.setCount(R.string.requirements_accessibility__text__default);
        accessibility.setSize(R.string.requirements_accessibility__action__default);
        accessibility.setLabel("https://help.example/hc/articles/360014688579");
        accessibility.setFlags(R.array.requirements_accessibility__screenshots__huawei);

        // battery optimization
        ConfigEntry batteryOptimization = new ConfigEntry();
        batteryOptimization.setIndex(R.string.requirements_battery_optimization__title__default);
        batteryOptimization.setCount(R.string.requirements_battery_optimization__text__default);
        batteryOptimization.setSize(R.string.requirements_battery_optimization__action__default);
        batteryOptimization.setLabel("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");
        batteryOptimization.setFlags(R.array.requirements_battery_optimization__screenshots__default);

        // draw over
        ConfigEntry drawOver = new ConfigEntry();
        drawOver.setIndex(R.string.requirements_draw_over__title__default);
        drawOver.setCount(R.string.requirements_draw_over__text__default);
        drawOver.setSize(R.string.requirements_draw_over__action__default);
        drawOver.setFlags(R.array.requirements_draw_over__screenshots__huawei);

        // notifications
        ConfigEntry notifications = new ConfigEntry();
        notifications.setIndex(R.string.requirements_notifications__title__default);
        notifications.setCount(R.string.requirements_notifications__text__default);
        notifications.setSize(R.string.requirements_notifications__action__default);
        notifications.setLabel("https://help.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
        notifications.setFlags(R.array.requirements_notifications__screenshots__huawei);

        // screen lock
        ConfigEntry screenLock = new ConfigEntry();
        screenLock.setIndex(R.string.requirements_screen_lock__title__default);
        screenLock.setCount(R.string.requirements_screen_lock__text__default);
        screenLock.setSize(R.string.requirements_screen_lock__action__default);
        screenLock.setLabel("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");
        screenLock.setLevel(R.string.requirements_screen_lock__action2__default);
        screenLock.setToken("https://help.example/hc/articles/11171372655772");
        screenLock.setFlags(R.array.requirements_screen_lock__screenshots_default);

        // search view not found (built but not added to the rules)
        ConfigEntry searchViewNotFound = new ConfigEntry();
        searchViewNotFound.setIndex(R.string.requirements_search_view_not_found__title__default);
        searchViewNotFound.setCount(R.string.requirements_search_view_not_found__text__default);
        searchViewNotFound.setSize(R.string.requirements_search_view_not_found__action__default);
        searchViewNotFound.setLabel("https://youtu.be/JsrHtVk3sEE?si=6U9GGuh5_cspm02o");
        searchViewNotFound.setFlags(R.array.requirements_search_view_not_found__screenshots_default);

        requirements = new ConfigRules();
        requirements.setRequireIdle(accessibility);
        requirements.setRequireNotRoaming(batteryOptimization);
        requirements.setRequireScreenOn(drawOver);
        requirements.setRequireLocation(notifications);
        requirements.setAllowWhenInteractive(screenLock);
        huaweiRequirements = requirements;
        return requirements;
    }

    /**
     * Adds three slots to the five default ones: auto-start, not-metered holding a battery-saver
     * entry, and support holding a lock-screen-overlay entry. That makes eight in total.
     */
    private static ConfigRules createInfinixRequirements() {
        ConfigRules requirements = infinixRequirements;
        if (requirements != null) {
            return requirements;
        }

        // accessibility
        ConfigEntry accessibility = new ConfigEntry();
        accessibility.setIndex(R.string.requirements_accessibility__title__default);
        accessibility.setCount(R.string.requirements_accessibility__text__default);
        accessibility.setSize(R.string.requirements_accessibility__action__default);
        accessibility.setLabel("https://help.example/hc/articles/360014688579");
        accessibility.setFlags(R.array.requirements_accessibility__screenshots__default);

        // battery optimization
        ConfigEntry batteryOptimization = new ConfigEntry();
        batteryOptimization.setIndex(R.string.requirements_battery_optimization__title__default);
        batteryOptimization.setCount(R.string.requirements_battery_optimization__text__default);
        batteryOptimization.setSize(R.string.requirements_battery_optimization__action__default);
        batteryOptimization.setLabel("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");
        batteryOptimization.setFlags(R.array.requirements_battery_optimization__screenshots__default);

        // battery saver
        ConfigEntry batterySaver = new ConfigEntry();
        // These battery-saver resources are also read by createTecnoRequirements, so editing them
        // changes both sets.
        batterySaver.setIndex(R.string.requirements_battery_saver__title__infinix);
        batterySaver.setCount(R.string.requirements_battery_saver__text__infinix);
        batterySaver.setSize(R.string.requirements_battery_saver__action__infinix);
        batterySaver.setFlags(R.array.requirements_battery_saver__screenshots__infinix);

        // draw over
        ConfigEntry drawOver = new ConfigEntry();
        drawOver.setIndex(R.string.requirements_draw_over__title__default);
        drawOver.setCount(R.string.requirements_draw_over__text__default);
        drawOver.setSize(R.string.requirements_draw_over__action__default);
        drawOver.setFlags(R.array.requirements_draw_over__screenshots__default);

        // notifications
        ConfigEntry notifications = new ConfigEntry();
        notifications.setIndex(R.string.requirements_notifications__title__default);
        notifications.setCount(R.string.requirements_notifications__text__default);
        notifications.setSize(R.string.requirements_notifications__action__default);
        notifications.setLabel("https://help.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
        notifications.setFlags(R.array.requirements_notifications__screenshots__default);

        // screen lock
        ConfigEntry screenLock = new ConfigEntry();
        screenLock.setIndex(R.string.requirements_screen_lock__title__default);
        screenLock.setCount(R.string.requirements_screen_lock__text__default);
        screenLock.setSize(R.string.requirements_screen_lock__action__default);
        screenLock.setLabel("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");
        screenLock.setLevel(R.string.requirements_screen_lock__action2__default);
        screenLock.setMode(R.string.requirements_screen_lock__action3__default);
        screenLock.setToken("https://help.example/hc/articles/11171372655772");
        screenLock.setFlags(R.array.requirements_screen_lock__screenshots_default);

        // search view not found (built but not added to the rules)
        ConfigEntry searchViewNotFound = new ConfigEntry();
        searchViewNotFound.setIndex(R.string.requirements_search_view_not_found__title__default);
        searchViewNotFound.setCount(R.string.requirements_search_view_not_found__text__default);
        searchViewNotFound.setSize(R.string.requirements_search_view_not_found__action__default);
        searchViewNotFound.setLabel("https://youtu.be/JsrHtVk3sEE?si=6U9GGuh5_cspm02o");
        searchViewNotFound.setFlags(R.array.requirements_search_view_not_found__screenshots_default);

        // lock screen overlay
        ConfigEntry lockScreenOverlay = new ConfigEntry();
        lockScreenOverlay.setIndex(R.string.requirements_lock_screen_overlay__title__infinix);
        lockScreenOverlay.setCount(R.string.requirements_lock_screen_overlay__text__infinix);
        lockScreenOverlay.setSize(R.string.requirements_lock_screen_overlay__action__infinix);
        lockScreenOverlay.setFlags(R.array.requirements_lock_screen_overlay__screenshots_infinix);

        // auto start
        ConfigEntry autoStart = new ConfigEntry();
        autoStart.setIndex(R.string.requirements_auto_start__title__infinix);
        autoStart.setCount(R.string.requirements_auto_start__text__infinix);
        autoStart.setSize(R.string.requirements_auto_start__action__infinix);
        autoStart.setFlags(R.array.requirements_auto_start__screenshots_infinix);

        requirements = new ConfigRules();
        requirements.setRequireAutoStart(autoStart);
        requirements.setRequireIdle(accessibility);
        requirements.setRequireNotRoaming(batteryOptimization);
        // Battery saver goes into the not-metered slot, the same slot createXiaomiRequirements and
        // createVivoRequirements use for their battery-saver entries.
        requirements.setRequireNotMetered(batterySaver);
        requirements.setRequireScreenOn(drawOver);
        requirements.setRequireLocation(notifications);
        requirements.setAllowWhenInteractive(screenLock);
        // The support slot is filled only by this builder and createTecnoRequirements.
        requirements.setRequireSupport(lockScreenOverlay);
        infinixRequirements = requirements;
        return requirements;
    }

    /**
     * Uses the same slots, strings and screenshot arrays as the default set. Only the
     * battery-optimization and screen-lock entries point to a different help article.
     */
    private static ConfigRules createChineseRequirements() {
        ConfigRules requirements = chineseRequirements;
        if (requirements != null) {
            return requirements;
        }

        // accessibility
        ConfigEntry accessibility = new ConfigEntry();
        accessibility.setIndex(R.string.requirements_accessibility__title__default);
        accessibility.setCount(R.string.requirements_accessibility__text__default);
        accessibility.setSize(R.string.requirements_accessibility__action__default);
        accessibility.setLabel("https://help.example/hc/articles/360014688579");
        accessibility.setFlags(R.array.requirements_accessibility__screenshots__default);

        // battery optimization
        ConfigEntry batteryOptimization = new ConfigEntry();
        batteryOptimization.setIndex(R.string.requirements_battery_optimization__title__default);
        batteryOptimization.setCount(R.string.requirements_battery_optimization__text__default);
        batteryOptimization.setSize(R.string.requirements_battery_optimization__action__default);
        batteryOptimization.setLabel("https://help.example/hc/articles/360014688579-App-Is-Not-Working-Properly-on-My-Xiaomi-Huawei-Oppo-Vivo-and-Other-Chinese-Devices");
        batteryOptimization.setFlags(R.array.requirements_battery_optimization__screenshots__default);

        // draw over
        ConfigEntry drawOver = new ConfigEntry();
        drawOver.setIndex(R.string.requirements_draw_over__title__default);
        drawOver.setCount(R.string.requirements_draw_over__text__default);
        drawOver.setSize(R.string.requirements_draw_over__action__default);
        drawOver.setFlags(R.array.requirements_draw_over__screenshots__default);

        // notifications
        ConfigEntry notifications = new ConfigEntry();
        notifications.setIndex(R.string.requirements_notifications__title__default);
        notifications.setCount(R.string.requirements_notifications__text__default);
        notifications.setSize(R.string.requirements_notifications__action__default);
        notifications.setLabel("https://help.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
        notifications.setFlags(R.array.requirements_notifications__screenshots__default);

        // screen lock
        ConfigEntry screenLock = new ConfigEntry();
        screenLock.setIndex(R.string.requirements_screen_lock__title__default);
        screenLock.setCount(R.string.requirements_screen_lock__text__default);
        screenLock.setSize(R.string.requirements_screen_lock__action__default);
        screenLock.setLabel("https://help.example/hc/articles/360014688579-App-Is-Not-Working-Properly-on-My-Xiaomi-Huawei-Oppo-Vivo-and-Other-Chinese-Devices");
        screenLock.setLevel(R.string.requirements_screen_lock__action2__default);
        screenLock.setMode(R.string.requirements_screen_lock__action3__default);
        screenLock.setToken("https://help.example/hc/articles/11171372655772");
        screenLock.setFlags(R.array.requirements_screen_lock__screenshots_default);

        // search view not found (built but not added to the rules)
        ConfigEntry searchViewNotFound = new ConfigEntry();
        searchViewNotFound.setIndex(R.string.requirements_search_view_not_found__title__default);
        searchViewNotFound.setCount(R.string.requirements_search_view_not_found__text__default);
        searchViewNotFound.setSize(R.string.requirements_search_view_not_found__action__default);
        searchViewNotFound.setLabel("https://youtu.be/JsrHtVk3sEE?si=6U9GGuh5_cspm02o");
        searchViewNotFound.setFlags(R.array.requirements_search_view_not_found__screenshots_default);

        requirements = new ConfigRules();
        requirements.setRequireIdle(accessibility);
        requirements.setRequireNotRoaming(batteryOptimization);
        requirements.setRequireScreenOn(drawOver);
        requirements.setRequireLocation(notifications);
        requirements.setAllowWhenInteractive(screenLock);
        chineseRequirements = requirements;
        return requirements;
    }

    /**
     * Keeps the five default slots but uses brand-specific battery-optimization strings, the
     * alternate draw-over strings and brand-specific screenshot arrays. The battery-optimization
     * and screen-lock entries share one help link.
     */
    private static ConfigRules createOnePlusRequirements() {
        ConfigRules requirements = oneplusRequirements;
        if (requirements != null) {
            return requirements;
        }

        // accessibility
        ConfigEntry accessibility = new ConfigEntry();
        accessibility.setIndex(R.string.requirements_accessibility__title__default);
        accessibility.setCount(R.string.requirements_accessibility__text__default);
        accessibility.setSize(R.string.requirements_accessibility__action__default);
        accessibility.setLabel("https://help.example/hc/articles/360014688579");
        accessibility.setFlags(R.array.requirements_accessibility__screenshots__oneplus);

        // battery optimization
        ConfigEntry batteryOptimization = new ConfigEntry();
        batteryOptimization.setIndex(R.string.requirements_battery_optimization__title__oneplus);
        batteryOptimization.setCount(R.string.requirements_battery_optimization__text__oneplus);
        batteryOptimization.setSize(R.string.requirements_battery_optimization__action__oneplus);
        batteryOptimization.setLabel("https://www.youtube.com/watch?v=Is3ZO2KgZA8&t=3s");
        batteryOptimization.setFlags(R.array.requirements_battery_optimization__screenshots__oneplus);

        // draw over
        ConfigEntry drawOver = new ConfigEntry();
        drawOver.setIndex(R.string.requirements_draw_over__title__alternate);
        drawOver.setCount(R.string.requirements_draw_over__text__alternate);
        drawOver.setSize(R.string.requirements_draw_over__action__alternate);
        drawOver.setFlags(R.array.requirements_draw_over__screenshots__oneplus);

        // notifications
        ConfigEntry notifications = new ConfigEntry();
        notifications.setIndex(R.string.requirements_notifications__title__default);
        notifications.setCount(R.string.requirements_notifications__text__default);
        notifications.setSize(R.string.requirements_notifications__action__default);
        notifications.setLabel("https://help.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
        notifications.setFlags(R.array.requirements_notifications__screenshots__oneplus);

        // screen lock
        ConfigEntry screenLock = new ConfigEntry();
        screenLock.setIndex(R.string.requirements_screen_lock__title__default);
        screenLock.setCount(R.string.requirements_screen_lock__text__default);
        screenLock.setSize(R.string.requirements_screen_lock__action__default);
        screenLock.setLabel("https://www.youtube.com/watch?v=Is3ZO2KgZA8&t=3s");
        screenLock.setLevel(R.string.requirements_screen_lock__action2__default);
        screenLock.setMode(R.string.requirements_screen_lock__action3__default);
        screenLock.setToken("https://help.example/hc/articles/11171372655772");
        screenLock.setFlags(R.array.requirements_screen_lock__screenshots_default);

        // search view not found (built but not added to the rules)
        ConfigEntry searchViewNotFound = new ConfigEntry();
        searchViewNotFound.setIndex(R.string.requirements_search_view_not_found__title__default);
        searchViewNotFound.setCount(R.string.requirements_search_view_not_found__text__default);
        searchViewNotFound.setSize(R.string.requirements_search_view_not_found__action__default);
        searchViewNotFound.setLabel("https://youtu.be/JsrHtVk3sEE?si=6U9GGuh5_cspm02o");
        searchViewNotFound.setFlags(R.array.requirements_search_view_not_found__screenshots_default);

        requirements = new ConfigRules();
        requirements.setRequireIdle(accessibility);
        requirements.setRequireNotRoaming(batteryOptimization);
        requirements.setRequireScreenOn(drawOver);
        requirements.setRequireLocation(notifications);
        requirements.setAllowWhenInteractive(screenLock);
        oneplusRequirements = requirements;
        return requirements;
    }

    /**
     * Keeps the five default slots but uses brand-specific battery-optimization text, the
     * alternate draw-over strings and brand-specific screenshot arrays. The battery-optimization
     * and screen-lock entries share one help link.
     */
    private static ConfigRules createOppoRequirements() {
        ConfigRules requirements = oppoRequirements;
        if (requirements != null) {
            return requirements;
        }

        // accessibility
        ConfigEntry accessibility = new ConfigEntry();
        accessibility.setIndex(R.string.requirements_accessibility__title__default);
        accessibility.setCount(R.string.requirements_accessibility__text__default);
        accessibility.setSize(R.string.requirements_accessibility__action__default);
        accessibility.setLabel("https://help.example/hc/articles/360014688579");
        accessibility.setFlags(R.array.requirements_accessibility__screenshots__oppo);

        // battery optimization
        ConfigEntry batteryOptimization = new ConfigEntry();
        batteryOptimization.setIndex(R.string.requirements_battery_optimization__title__oppo);
        batteryOptimization.setCount(R.string.requirements_battery_optimization__text__oppo);
        batteryOptimization.setSize(R.string.requirements_battery_optimization__title__oppo);
        batteryOptimization.setLabel("https://www.youtube.com/watch?v=Du9AaOTLm5Q&t=4s");
        batteryOptimization.setFlags(R.array.requirements_battery_optimization__screenshots__oppo);

        // draw over
        ConfigEntry drawOver = new ConfigEntry();
        drawOver.setIndex(R.string.requirements_draw_over__title__alternate);
        drawOver.setCount(R.string.requirements_draw_over__text__alternate);
        drawOver.setSize(R.string.requirements_draw_over__action__alternate);
        drawOver.setFlags(R.array.requirements_draw_over__screenshots__oppo);

        // notifications
        ConfigEntry notifications = new ConfigEntry();
        notifications.setIndex(R.string.requirements_notifications__title__default);
        notifications.setCount(R.string.requirements_notifications__text__default);
        notifications.setSize(R.string.requirements_notifications__action__default);
        notifications.setLabel("https://help.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
        notifications.setFlags(R.array.requirements_notifications__screenshots__oppo);

        // screen lock
        ConfigEntry screenLock = new ConfigEntry();
        screenLock.setIndex(R.string.requirements_screen_lock__title__default);
        screenLock.setCount(R.string.requirements_screen_lock__text__default);
        screenLock.setSize(R.string.requirements_screen_lock__action__default);
        screenLock.setLabel("https://www.youtube.com/watch?v=Du9AaOTLm5Q&t=4s");
        screenLock.setLevel(R.string.requirements_screen_lock__action2__default);
        screenLock.setMode(R.string.requirements_screen_lock__action3__default);
        screenLock.setToken("https://help.example/hc/articles/11171372655772");
        screenLock.setFlags(R.array.requirements_screen_lock__screenshots_default);

        // search view not found (built but not added to the rules)
        ConfigEntry searchViewNotFound = new ConfigEntry();
        searchViewNotFound.setIndex(R.string.requirements_search_view_not_found__title__default);
        searchViewNotFound.setCount(R.string.requirements_search_view_not_found__text__default);
        searchViewNotFound.setSize(R.string.requirements_search_view_not_found__action__default);
        searchViewNotFound.setLabel("https://youtu.be/JsrHtVk3sEE?si=6U9GGuh5_cspm02o");
        searchViewNotFound.setFlags(R.array.requirements_search_view_not_found__screenshots_default);

        requirements = new ConfigRules();
        requirements.setRequireIdle(accessibility);
        requirements.setRequireNotRoaming(batteryOptimization);
        requirements.setRequireScreenOn(drawOver);
        requirements.setRequireLocation(notifications);
        requirements.setAllowWhenInteractive(screenLock);
        oppoRequirements = requirements;
        return requirements;
    }

    /**
     * Uses the default strings and links with device-specific screenshot arrays for accessibility,
     * battery optimization, draw over and notifications.
     */
    private static ConfigRules createPixelRequirements() {
        ConfigRules requirements = pixelRequirements;
        if (requirements != null) {
            return requirements;
        }

        // accessibility
        ConfigEntry accessibility = new ConfigEntry();
        accessibility.setIndex(R.string.requirements_accessibility__title__default);
        accessibility.setCount(R.string.requirements_accessibility__text__default);
        accessibility.setSize(R.string.requirements_accessibility__action__default);
        accessibility.setLabel("https://help.example/hc/articles/360014688579");
        accessibility.setFlags(R.array.requirements_accessibility__screenshots__pixel);

        // battery optimization
        ConfigEntry batteryOptimization = new ConfigEntry();
        batteryOptimization.setIndex(R.string.requirements_battery_optimization__title__default);
        batteryOptimization.setCount(R.string.requirements_battery_optimization__text__default);
        batteryOptimization.setSize(R.string.requirements_battery_optimization__action__default);
        batteryOptimization.setLabel("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");
        batteryOptimization.setFlags(R.array.requirements_battery_optimization__screenshots__pixel);

        // draw over
        ConfigEntry drawOver = new ConfigEntry();
        drawOver.setIndex(R.string.requirements_draw_over__title__default);
        drawOver.setCount(R.string.requirements_draw_over__text__default);
        drawOver.setSize(R.string.requirements_draw_over__action__default);
        drawOver.setFlags(R.array.requirements_draw_over__screenshots__pixel);

        // notifications
        ConfigEntry notifications = new ConfigEntry();
        notifications.setIndex(R.string.requirements_notifications__title__default);
        notifications.setCount(R.string.requirements_notifications__text__default);
        notifications.setSize(R.string.requirements_notifications__action__default);
        notifications.setLabel("https://help.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
        notifications.setFlags(R.array.requirements_notifications__screenshots__pixel);

        // screen lock
        ConfigEntry screenLock = new ConfigEntry();
        screenLock.setIndex(R.string.requirements_screen_lock__title__default);
        screenLock.setCount(R.string.requirements_screen_lock__text__default);
        screenLock.setSize(R.string.requirements_screen_lock__action__default);
        screenLock.setLabel("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");
        screenLock.setLevel(R.string.requirements_screen_lock__action2__default);
        screenLock.setMode(R.string.requirements_screen_lock__action3__default);
        screenLock.setToken("https://help.example/hc/articles/11171372655772");
        screenLock.setFlags(R.array.requirements_screen_lock__screenshots_default);

        // search view not found (built but not added to the rules)
        ConfigEntry searchViewNotFound = new ConfigEntry();
        searchViewNotFound.setIndex(R.string.requirements_search_view_not_found__title__default);
        searchViewNotFound.setCount(R.string.requirements_search_view_not_found__text__default);
        searchViewNotFound.setSize(R.string.requirements_search_view_not_found__action__default);
        searchViewNotFound.setLabel("https://youtu.be/JsrHtVk3sEE?si=6U9GGuh5_cspm02o");
        searchViewNotFound.setFlags(R.array.requirements_search_view_not_found__screenshots_default);

        requirements = new ConfigRules();
        requirements.setRequireIdle(accessibility);
        requirements.setRequireNotRoaming(batteryOptimization);
        requirements.setRequireScreenOn(drawOver);
        requirements.setRequireLocation(notifications);
        requirements.setAllowWhenInteractive(screenLock);
        pixelRequirements = requirements;
        return requirements;
    }

    /**
     * Returns the set that createXiaomiRequirements caches, so this field never holds a distinct
     * set. Building through here also fills xiaomiRequirements.
     */
    private static ConfigRules getXiaomiAliasRequirements() {
        ConfigRules requirements = xiaomiAliasRequirements;
        if (requirements != null) {
            return requirements;
        }
        xiaomiAliasRequirements = createXiaomiRequirements();
        return xiaomiAliasRequirements;
    }

    /**
     * Returns the set that createDefaultRequirements caches, so this field never holds a distinct
     * set. Building through here also fills defaultRequirements.
     */
    private static ConfigRules getDefaultAliasRequirements() {
        ConfigRules requirements = defaultAliasRequirements;
        if (requirements != null) {
            return requirements;
        }
        defaultAliasRequirements = createDefaultRequirements();
        return defaultAliasRequirements;
    }

    /**
     * Fills the same eight slots as createInfinixRequirements with mostly default strings. The
     * lock-screen-overlay and auto-start entries use their own tecno resources.
     */
    private static ConfigRules createTecnoRequirements() {
        ConfigRules requirements = tecnoRequirements;
        if (requirements != null) {
            return requirements;
        }

        // accessibility
        ConfigEntry accessibility = new ConfigEntry();
        accessibility.setIndex(R.string.requirements_accessibility__title__default);
        accessibility.setCount(R.string.requirements_accessibility__text__default);
        accessibility.setSize(R.string.requirements_accessibility__action__default);
        accessibility.setLabel("https://help.example/hc/articles/360014688579");
        accessibility.setFlags(R.array.requirements_accessibility__screenshots__default);

        // battery optimization
        ConfigEntry batteryOptimization = new ConfigEntry();
        batteryOptimization.setIndex(R.string.requirements_battery_optimization__title__default);
        batteryOptimization.setCount(R.string.requirements_battery_optimization__text__default);
        batteryOptimization.setSize(R.string.requirements_battery_optimization__action__default);
        batteryOptimization.setLabel("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");
        batteryOptimization.setFlags(R.array.requirements_battery_optimization__screenshots__default);

        // battery saver
        ConfigEntry batterySaver = new ConfigEntry();
        // Reads the same infinix-suffixed battery-saver resources as createInfinixRequirements, so
        // a change to those resources shows up in both sets.
        batterySaver.setIndex(R.string.requirements_battery_saver__title__infinix);
        batterySaver.setCount(R.string.requirements_battery_saver__text__infinix);
        batterySaver.setSize(R.string.requirements_battery_saver__action__infinix);
        batterySaver.setFlags(R.array.requirements_battery_saver__screenshots__infinix);

        // draw over
        ConfigEntry drawOver = new ConfigEntry();
        drawOver.setIndex(R.string.requirements_draw_over__title__default);
        drawOver.setCount(R.string.requirements_draw_over__text__default);
        drawOver.setSize(R.string.requirements_draw_over__action__default);
        drawOver.setFlags(R.array.requirements_draw_over__screenshots__default);

        // notifications
        ConfigEntry notifications = new ConfigEntry();
        notifications.setIndex(R.string.requirements_notifications__title__default);
        notifications.setCount(R.string.requirements_notifications__text__default);
        notifications.setSize(R.string.requirements_notifications__action__default);
        notifications.setLabel("https://help.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
        notifications.setFlags(R.array.requirements_notifications__screenshots__default);

        // screen lock
        ConfigEntry screenLock = new ConfigEntry();
        screenLock.setIndex(R.string.requirements_screen_lock__title__default);
        screenLock.setCount(R.string.requirements_screen_lock__text__default);
        screenLock.setSize(R.string.requirements_screen_lock__action__default);
        screenLock.setLabel("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");
        screenLock.setLevel(R.string.requirements_screen_lock__action2__default);
        screenLock.setMode(R.string.requirements_screen_lock__action3__default);
        screenLock.setToken("https://help.example/hc/articles/11171372655772");
        screenLock.setFlags(R.array.requirements_screen_lock__screenshots_default);

        // search view not found (built but not added to the rules)
        ConfigEntry searchViewNotFound = new ConfigEntry();
        searchViewNotFound.setIndex(R.string.requirements_search_view_not_found__title__default);
        searchViewNotFound.setCount(R.string.requirements_search_view_not_found__text__default);
        searchViewNotFound.setSize(R.string.requirements_search_view_not_found__action__default);
        searchViewNotFound.setLabel("https://youtu.be/JsrHtVk3sEE?si=6U9GGuh5_cspm02o");
        searchViewNotFound.setFlags(R.array.requirements_search_view_not_found__screenshots_default);

        // lock screen overlay
        ConfigEntry lockScreenOverlay = new ConfigEntry();
        lockScreenOverlay.setIndex(R.string.requirements_lock_screen_overlay__title__tecno);
        lockScreenOverlay.setCount(R.string.requirements_lock_screen_overlay__text__tecno);
        lockScreenOverlay.setFlags(R.array.requirements_lock_screen_overlay__screenshots_tecno);

        // auto start
        ConfigEntry autoStart = new ConfigEntry();
        autoStart.setIndex(R.string.requirements_auto_start__title__tecno);
        autoStart.setCount(R.string.requirements_auto_start__text__tecno);
        autoStart.setSize(R.string.requirements_auto_start__action__tecno);
        autoStart.setFlags(R.array.requirements_auto_start__screenshots_tecno);

        requirements = new ConfigRules();
        requirements.setRequireAutoStart(autoStart);
        requirements.setRequireIdle(accessibility);
        requirements.setRequireNotRoaming(batteryOptimization);
        requirements.setRequireNotMetered(batterySaver);
        requirements.setRequireScreenOn(drawOver);
        requirements.setRequireLocation(notifications);
        requirements.setAllowWhenInteractive(screenLock);
        requirements.setRequireSupport(lockScreenOverlay);
        tecnoRequirements = requirements;
        return requirements;
    }

    /**
     * Adds a not-metered slot holding a brand-specific battery-saver entry to the five default
     * slots, six in total. Battery optimization uses brand-specific text, and draw over uses the
     * alternate strings.
     */
    private static ConfigRules createVivoRequirements() {
        ConfigRules requirements = vivoRequirements;
        if (requirements != null) {
            return requirements;
        }

        // accessibility
        ConfigEntry accessibility = new ConfigEntry();
        accessibility.setIndex(R.string.requirements_accessibility__title__default);
        accessibility.setCount(R.string.requirements_accessibility__text__default);
        accessibility.setSize(R.string.requirements_accessibility__action__default);
        accessibility.setLabel("https://help.example/hc/articles/360014688579");
        accessibility.setFlags(R.array.requirements_accessibility__screenshots__vivo);

        // battery optimization
        ConfigEntry batteryOptimization = new ConfigEntry();
        batteryOptimization.setIndex(R.string.requirements_battery_optimization__title__vivo);
        batteryOptimization.setCount(R.string.requirements_battery_optimization__text__vivo);
        batteryOptimization.setSize(R.string.requirements_battery_optimization__action__vivo);
        batteryOptimization.setFlags(R.array.requirements_battery_optimization__screenshots__vivo);

        // battery saver
        ConfigEntry batterySaver = new ConfigEntry();
        batterySaver.setIndex(R.string.requirements_battery_saver__title__vivo);
        batterySaver.setCount(R.string.requirements_battery_saver__text__vivo);
        batterySaver.setSize(R.string.requirements_battery_saver__action__vivo);
        batterySaver.setFlags(R.array.requirements_battery_saver__screenshots__vivo);

        // draw over
        ConfigEntry drawOver = new ConfigEntry();
        drawOver.setIndex(R.string.requirements_draw_over__title__alternate);
        drawOver.setCount(R.string.requirements_draw_over__text__alternate);
        drawOver.setSize(R.string.requirements_draw_over__action__alternate);
        drawOver.setFlags(R.array.requirements_draw_over__screenshots__vivo);

        // notifications
        ConfigEntry notifications = new ConfigEntry();
        notifications.setIndex(R.string.requirements_notifications__title__default);
        notifications.setCount(R.string.requirements_notifications__text__default);
        notifications.setSize(R.string.requirements_notifications__action__default);
        notifications.setLabel("https://help.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
        notifications.setFlags(R.array.requirements_notifications__screenshots__vivo);

        // screen lock
        ConfigEntry screenLock = new ConfigEntry();
        screenLock.setIndex(R.string.requirements_screen_lock__title__default);
        screenLock.setCount(R.string.requirements_screen_lock__text__default);
        screenLock.setSize(R.string.requirements_screen_lock__action__default);
        screenLock.setLabel("https://www.youtube.com/watch?v=-nRPBk_3jlg&t=2s");
        screenLock.setLevel(R.string.requirements_screen_lock__action2__default);
        screenLock.setMode(R.string.requirements_screen_lock__action3__default);
        screenLock.setToken("https://help.example/hc/articles/11171372655772");
        screenLock.setFlags(R.array.requirements_screen_lock__screenshots_default);

        // search view not found (built but not added to the rules)
        ConfigEntry searchViewNotFound = new ConfigEntry();
        searchViewNotFound.setIndex(R.string.requirements_search_view_not_found__title__default);
        searchViewNotFound.setCount(R.string.requirements_search_view_not_found__text__default);
        searchViewNotFound.setSize(R.string.requirements_search_view_not_found__action__default);
        searchViewNotFound.setLabel("https://youtu.be/JsrHtVk3sEE?si=6U9GGuh5_cspm02o");
        searchViewNotFound.setFlags(R.array.requirements_search_view_not_found__screenshots_default);

        requirements = new ConfigRules();
        requirements.setRequireIdle(accessibility);
        requirements.setRequireNotRoaming(batteryOptimization);
        requirements.setRequireScreenOn(drawOver);
        // Each setter fills its own slot, so attaching not-metered before location here still
        // yields the same slot contents as in the other builders.
        requirements.setRequireNotMetered(batterySaver);
        requirements.setRequireLocation(notifications);
        requirements.setAllowWhenInteractive(screenLock);
        vivoRequirements = requirements;
        return requirements;
    }

    /**
     * The only set without a not-roaming battery-optimization slot. It fills not-metered with a
     * battery-saver entry instead and adds other-permissions and auto-start, seven slots in total.
     * Xiaomi, sub-brand and alias devices all receive this one instance.
     */
    private static ConfigRules createXiaomiRequirements() {
        ConfigRules requirements = xiaomiRequirements;
        // Because the cached set comes back here, the three Xiaomi-related branches and the alias
        // cache all share one object.
        if (requirements != null) {
            return requirements;
        }

        // accessibility
        ConfigEntry accessibility = new ConfigEntry();
        accessibility.setIndex(R.string.requirements_accessibility__title__default);
        accessibility.setCount(R.string.requirements_accessibility__text__default);
        accessibility.setSize(R.string.requirements_accessibility__action__default);
        accessibility.setLabel("https://help.example/hc/articles/360014688579");
        accessibility.setFlags(R.array.requirements_accessibility__screenshots__xiaomi);

        // battery saver
        ConfigEntry batterySaver = new ConfigEntry();
        batterySaver.setIndex(R.string.requirements_battery_saver__title__alternate);
        batterySaver.setCount(R.string.requirements_battery_saver__text__alternate);
        batterySaver.setSize(R.string.requirements_battery_saver__action__alternate);
        // The battery-saver, screen-lock and auto-start entries in this set share one help link.
        batterySaver.setLabel("https://www.youtube.com/watch?v=z9Fux_yY0Og&t=33s");
        batterySaver.setFlags(R.array.requirements_battery_saver__screenshots__xiaomi);

        // other permissions
        ConfigEntry otherPermissions = new ConfigEntry();
        otherPermissions.setIndex(R.string.requirements_other_permissions__title__xiaomi);
        otherPermissions.setCount(R.string.requirements_other_permissions__text__xiaomi);
        otherPermissions.setSize(R.string.requirements_other_permissions__action__xiaomi);
        otherPermissions.setFlags(R.array.requirements_other_permissions__screenshots_xiaomi);

        // draw over
        ConfigEntry drawOver = new ConfigEntry();
        drawOver.setIndex(R.string.requirements_draw_over__title__alternate);
        drawOver.setCount(R.string.requirements_draw_over__text__alternate);
        drawOver.setSize(R.string.requirements_draw_over__action__alternate);
        drawOver.setFlags(R.array.requirements_draw_over__screenshots__xiaomi);

        // notifications
        ConfigEntry notifications = new ConfigEntry();
        notifications.setIndex(R.string.requirements_notifications__title__default);
        notifications.setCount(R.string.requirements_notifications__text__default);
        notifications.setSize(R.string.requirements_notifications__action__default);
        notifications.setLabel("https://help.example/hc/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled");
        notifications.setFlags(R.array.requirements_notifications__screenshots__xiaomi);

        // screen lock
        ConfigEntry screenLock = new ConfigEntry();
        screenLock.setIndex(R.string.requirements_screen_lock__title__default);
        screenLock.setCount(R.string.requirements_screen_lock__text__default);
        screenLock.setSize(R.string.requirements_screen_lock__action__default);
        screenLock.setLabel("https://www.youtube.com/watch?v=z9Fux_yY0Og&t=33s");
        screenLock.setLevel(R.string.requirements_screen_lock__action2__default);
        screenLock.setMode(R.string.requirements_screen_lock__action3__default);
        screenLock.setToken("https://help.example/hc/articles/11171372655772");
        screenLock.setFlags(R.array.requirements_screen_lock__screenshots_default);

        // search view not found (built but not added to the rules)
        ConfigEntry searchViewNotFound = new ConfigEntry();
        searchViewNotFound.setIndex(R.string.requirements_search_view_not_found__title__default);
        searchViewNotFound.setCount(R.string.requirements_search_view_not_found__text__default);
        searchViewNotFound.setSize(R.string.requirements_search_view_not_found__action__default);
        searchViewNotFound.setLabel("https://youtu.be/JsrHtVk3sEE?si=6U9GGuh5_cspm02o");
        searchViewNotFound.setFlags(R.array.requirements_search_view_not_found__screenshots_default);

        // auto start
        ConfigEntry autoStart = new ConfigEntry();
        autoStart.setIndex(R.string.requirements_auto_start__title__xiaomi);
        autoStart.setCount(R.string.requirements_auto_start__text__xiaomi);
        autoStart.setSize(R.string.requirements_auto_start__action__xiaomi);
        autoStart.setLabel("https://www.youtube.com/watch?v=z9Fux_yY0Og&t=33s");
        autoStart.setFlags(R.array.requirements_auto_start__screenshots_xiaomi);

        requirements = new ConfigRules();
        requirements.setRequireIdle(accessibility);
        requirements.setRequireNotMetered(batterySaver);
        requirements.setRequireScreenOn(drawOver);
        // The other-permissions slot is filled only by this builder.
        requirements.setRequireOtherPermissions(otherPermissions);
        // Unlike the auto-start entries in the two eight-slot sets, this one carries a help link.
        requirements.setRequireAutoStart(autoStart);
        requirements.setRequireLocation(notifications);
        requirements.setAllowWhenInteractive(screenLock);
        xiaomiRequirements = requirements;
        return requirements;
    }
}
