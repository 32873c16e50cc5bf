/*
 * Defines named sets of form-field identifiers, plus thin wrappers over scheduler flags kept in
 * ShowcasePrefs. basicFieldSet holds six identifiers. fullFieldSet holds every FieldId constant
 * exactly once, and the basic six appear in it in the same relative order. resetFlags and
 * isFeatureEnabled act on the same main-scheduler preference, while canUseFeature reads a separate
 * WhatsApp-scheduler preference.
 */
package app.core;

import java.util.ArrayList;

import storage2.ShowcasePrefs;

public class FieldGroups
{
    /**
     * Built with double-brace initialization, which creates an anonymous ArrayList subclass. The
     * list is public, static and mutable, so an add or remove by any caller is seen app-wide.
     */
    public static ArrayList<FieldId> basicFieldSet = new ArrayList<FieldId>()
    {{
        add(FieldId.selectButton);
        add(FieldId.phonebookButton);
        add(FieldId.captionView);
        add(FieldId.attachmentMenuButton);
        add(FieldId.dateTimeView);
        add(FieldId.askMeBeforeSendingToggle);
    }};

    public static ArrayList<FieldId> fullFieldSet = new ArrayList<FieldId>()
    {{
        add(FieldId.contactsButton);
        add(FieldId.statusButton);
        add(FieldId.broadcastListsButton);
        add(FieldId.selectButton);
        add(FieldId.phonebookButton);
        add(FieldId.listsButton);
        add(FieldId.uploadCSVButton);
        add(FieldId.enterManuallyButton);
        add(FieldId.captionView);
        add(FieldId.templateButton);
        add(FieldId.attachLocationButton);
        add(FieldId.includeLocationCheckbox);
        add(FieldId.attachmentMenuButton);
        add(FieldId.dateTimeView);
        add(FieldId.repeatView);
        add(FieldId.labelsView);
        add(FieldId.askMeBeforeSendingToggle);
    }};

    public static void resetFlags()
    {
        ShowcasePrefs.setMainSchedulerEnabled(false);
    }

    public static boolean isFeatureEnabled()
    {
        return ShowcasePrefs.isMainSchedulerEnabled();
    }

    public static boolean canUseFeature()
    {
        // Not affected by resetFlags, which clears only the main-scheduler preference.
        return ShowcasePrefs.isWhatsappSchedulerEnabled();
    }

    public enum FieldId
    {
        selectButton,
        phonebookButton,
        captionView,
        attachmentMenuButton,
        dateTimeView,
        contactsButton,
        statusButton,
        broadcastListsButton,
        listsButton,
        uploadCSVButton,
        enterManuallyButton,
        templateButton,
        attachLocationButton,
        includeLocationCheckbox,
        repeatView,
        labelsView,
        askMeBeforeSendingToggle
    }
}
