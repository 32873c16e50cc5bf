/*
 * Declares the app's feature catalogue as shared static Feature objects and collects most of them
 * into allFeatures. Each entry pairs a string key with a label resource and starting flags, in the
 * constructor order enabled, visible, highlighted. Entries with a range also carry min, default
 * and max text, where the max may be the infinity sign. The objects are shared, so a setter called
 * on one (setEnabled, setMaxLimit, setTrial and so on) changes what every holder of that field and
 * allFeatures sees.
 */
package app.feature;

import android.text.Html;

import com.teldabex.sqedit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields are public and non-final, so assigning a new Feature to one after class load does not
 * change allFeatures, which still holds the original object.
 */
public class Features {

  /// ------------- Unlimited message list -------------  ///
  public static Feature autoSendMessages =
      new Feature(null, R.string.feature_label__auto_send_messages, true, true, true);
  /**
   * This entry and its two neighbours have a null key, so getKey() returns null for them and a
   * search by key cannot find them.
   */
  public static Feature messageReminders =
      new Feature(null, R.string.feature_label__message_reminders, true, true, true);
  /**
   * All three of these are created enabled, visible and highlighted, and because trial copies
   * visible they also start as trial.
   */
  public static Feature unlimitedMessages =
      new Feature(null, R.string.feature_label__unlimited_messages, true, true, true);

  /// ------------- Image, Video upload ------------- ///
  public static Feature imageVideoAttachment =
      new Feature("attachment_file_type", R.string.feature_label__image_video_attachment, true, true, true);

  /// ------------- Automatic response included ------------- ///
  public static Feature autoResponder =
      new Feature("use_auto_responder", R.string.feature_label__auto_responder, true, true, true);

  /// ------------- No advertisement included ------------- ///
  public static Feature removeAds = new Feature("remove_ads", R.string.feature_label__remove_ads, false, true, true);

  /// ------------- Audio, doc upload ------------- ///
  public static Feature audioDocAttachment =
      new Feature("attachment_file_type", R.string.feature_label__audio_doc_attachment, false, true, true);

  /// ------------- Multiple Contact Selection ------------- ///
  public static Feature multipleContactSelection = new Feature(
      "multiple_contact_selection",
      R.string.feature_label__multiple_contact_selection,
      false,
      true,
      true
  );

  /// ------------- Max Attachments ------------- ///
  public static Feature maxAttachments =
      new Feature("max_number_attachment", R.string.feature_label__max_attachments_per_message, false, true, true);

  /// ------------- max Characters ------------- ///
  public static Feature maxCharacters =
      new Feature("message_character_limit", R.string.feature_label__max_characters_per_message, false, true, true);

  /// ------------- Customised repeats ------------- ///
  public static Feature customRepeats =
      new Feature("post_repeat", R.string.feature_label__custom_repeats, false, true, true);

  /// ------------- Premium support ------------- ///
  public static Feature premiumSupport =
      new Feature("premium_support", R.string.feature_label__premium_support, false, true, true);

  /// ------------- Add Messages Labels ------------- ///
  public static Feature messageLabels =
      new Feature("add_msg_labels", R.string.feature_label__message_labels, false, false, true);

  /// ------------- Message Templates ------------- ///
  public static Feature messageTemplates =
      new Feature("create_msg_templates", R.string.feature_label__message_templates, false, false, true);

  /// ------------- Calendar view ------------- ///
  public static Feature calendarView =
      new Feature("view_calendar", R.string.feature_label__calendar_view, false, false, true);


  /// ------------- Message Analytics Dashboard ------------- ///
  public static Feature messageAnalytics =
      new Feature("view_analytics", R.string.feature_label__message_analytics, false, false, true);

  /// -------------  Import Recipients from CSV ------------- ///
  public static Feature importRecipientsCsv =
      new Feature("select_contact_csv", R.string.feature_label__import_recipients_csv, false, false, true);

  /// ------------- Drip message campaigns ------------- ///
  public static Feature dripCampaigns =
      new Feature("create_drip_campaigns", R.string.feature_label__drip_message_campaigns, false, false, true);

  /// ----- Max pending messages ------ ///
  public static Feature maxPendingMessages =
      new Feature("max_pending_post", R.string.feature_label__max_pending_messages, false, false, true,
          "5", "30", Html.fromHtml("\u221e"));

  /// ----- Max recipients ---- ///
  public static Feature maxRecipients = new Feature(
      "max_number_recipient",
      R.string.feature_label__max_recipients_per_message,
      false,
      false,
      true,
      "1",
      "20",
      Html.fromHtml("\u221e"));

  /**
   * Created with visible false, so trial also starts false.
   */
  public static Feature scheduleWhatsappStatus =
      new Feature("schedule_whatsapp_status", R.string.feature_label__schedule_whatsapp_status, false, false, true);

  public static Feature whatsappBroadcastLists =
      new Feature("whatsapp_broadcast_lists", R.string.feature_label__schedule_whatsapp_broadcast_lists, false, false, true);

  public static Feature polls =
      new Feature("polls", R.string.feature_label__schedule_whatsapp_polls, false, false, true);

  /**
   * Created visible, but it is not added to allFeatures, so code that walks that list never sees
   * it.
   */
  public static Feature chatSupport =
      new Feature("chat_support", R.string.feature_label__chat_support, false, true, true);

  public static Feature includeLocation =
      new Feature("include_location", R.string.feature_label__include_location, false, true, true);

  public static Feature usePlaceholders =
      new Feature("use_message_placeholders", R.string.feature_label__use_placeholders, false, true, true);

  public static Feature multipleMessages =
      new Feature("multiple_messages", R.string.feature_label__multiple_messages, false, false, true);

  /**
   * The plain AI toggles from here through aiSpeechToSpeech are left out of allFeatures; only the
   * ...Max entries below are listed.
   */
  public static Feature aiTextEnhancer =
      new Feature("use_ai_generator", R.string.feature_label__use_ai_text_enhancer, false, false, true);

  public static Feature aiTextTranslator =
      new Feature("use_ai_translate", R.string.feature_label__use_ai_text_translator, false, false, true);

  public static Feature aiTextToImage =
      new Feature("use_ai_text_to_image", R.string.feature_label__use_ai_text_to_image, false, false, true);

  public static Feature aiTextToVideo =
      new Feature("use_ai_text_to_video", R.string.feature_label__use_ai_text_to_video, false, false, true);

  public static Feature aiTextToSpeech =
      new Feature("use_ai_speech_to_speech", R.string.feature_label__use_ai_text_to_speech, false, false, true);

  public static Feature aiSpeechToSpeech =
      new Feature("use_ai_speech_to_speech", R.string.feature_label__use_ai_speech_to_speech, false, false, true);

  /**
   * Limits are text, not numbers: min "0", default "100", max "200", so callers must parse them
   * before comparing.
   */
  public static Feature aiTextEnhancerMax =
      new Feature("ai_text_to_text_max", R.string.feature_label__use_ai_text_enhancer, false, true, true, "0", "100", "200");

  public static Feature aiTextTranslatorMax =
      new Feature("ai_translate_max", R.string.feature_label__use_ai_text_translator, false, true, true, "0", "100", "200");

  public static Feature aiTextGeneratorMax =
      new Feature("ai_text_to_text_max", R.string.feature_label__use_ai_text_generator, false, true, true, "0", "100", "200");

  /**
   * Here the default equals the min ("0"), so the feature starts with no allowance until a higher
   * value is set; the max is "30".
   */
  public static Feature aiTextToImageMax =
      new Feature("ai_text_to_image_max", R.string.feature_label__use_ai_text_to_image, false, false, true, "0", "0", "30");

  public static Feature aiTextToVideoMax =
      new Feature("ai_text_to_video_max", R.string.feature_label__use_ai_text_to_video, false, false, true, "0", "0", "10");

  public static Feature aiTextToSpeechMax =
      new Feature("ai_text_to_speech_max", R.string.feature_label__use_ai_text_to_speech, false, false, true, "0", "0", "10");

  public static Feature aiSpeechToSpeechMax =
      new Feature("ai_speech_to_speech_max", R.string.feature_label__use_ai_speech_to_speech, false, false, true, "0", "0", "10");

  public static Feature aiUpscaleImageMax =
      new Feature("ai_upscale_image_max", R.string.feature_label__use_ai_upscale_image, false, false, true, "0", "0", "10");

  public static Feature aiRemoveBackgroundMax =
      new Feature("ai_remove_background_image_max", R.string.feature_label__use_ai_remove_background_image, false, false, true, "0", "0", "10");

  public static Feature aiGenerateBackgroundMax =
      new Feature("ai_generate_background_image_max", R.string.feature_label__use_ai_generate_background_image, false, false, true, "0", "0", "10");

  /**
   * This entry and aiSpeechToSpeechMaxDuration below are not in allFeatures, although this one is
   * created visible.
   */
  public static Feature aiTextToSpeechMaxLength =
      new Feature("ai_text_to_speech_max_length", R.string.feature_label__ai_text_to_speech_max_length, false, true, true, "0", "0", "250");

  public static Feature aiSpeechToSpeechMaxDuration =
      new Feature("ai_speech_to_speech_max_duration", R.string.feature_label__ai_speech_to_speech_max_duration, false, false, true, "0", "0", "30");

  /**
   * Double-brace initialization builds an anonymous ArrayList subclass; `final` fixes only the
   * reference, so entries can still be added or removed. The list must stay declared after every
   * field it uses, because static initializers run top to bottom and a field declared below would
   * still be null when added. It holds 36 entries, with the range-bearing ones first.
   */
  public static final List<Feature> allFeatures = new ArrayList<Feature>() {{
    // Its max is Html.fromHtml of the infinity sign, a Spanned value rather than a digit string,
    // so parsing the max as a number fails for this entry and for maxRecipients.
    add(maxPendingMessages);
    // Range is min "1", default "20", max infinity.
    add(maxRecipients);
    add(maxAttachments);
    add(maxCharacters);
    // This entry and the next four are the only ones in the list besides imageVideoAttachment that
    // are created enabled.
    add(autoSendMessages);
    add(unlimitedMessages);
    add(messageReminders);
    add(autoResponder);
    // This entry and audioDocAttachment share the key "attachment_file_type"; they differ only in
    // label and in the enabled flag (true here, false there).
    add(imageVideoAttachment);
    add(audioDocAttachment);
    // Created disabled but visible, like most of the paid entries around it.
    add(removeAds);
    add(multipleContactSelection);
    add(customRepeats);
    add(includeLocation);
    add(usePlaceholders);
    add(premiumSupport);
    add(scheduleWhatsappStatus);
    add(aiTextEnhancerMax);
    add(aiTextTranslatorMax);
    add(aiTextGeneratorMax);
    add(aiTextToImageMax);
    add(aiTextToVideoMax);
    add(aiTextToSpeechMax);
    add(aiSpeechToSpeechMax);
    add(aiUpscaleImageMax);
    add(aiRemoveBackgroundMax);
    add(aiGenerateBackgroundMax);
    // Every entry from here to the end of the list was created with visible false, so trial also
    // starts false for them.
    add(importRecipientsCsv);
    add(whatsappBroadcastLists);
    add(polls);
    add(dripCampaigns);
    add(multipleMessages);
    add(calendarView);
    add(messageAnalytics);
    add(messageTemplates);
    // The order of these adds is the order in which anything iterating allFeatures will meet the
    // entries.
    add(messageLabels);
  }};

}
