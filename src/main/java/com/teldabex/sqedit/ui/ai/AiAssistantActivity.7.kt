package com.teldabex.sqedit.ui.ai

import android.view.View
import app.dialog.BaseActivity
import app.listeners.ActionListener
import app.databinding.AiAssistantBinding
import billing.FeatureGate
import com.teldabex.sqedit.R
import com.teldabex.sqedit.common.FileAttachmentView
import java.util.Locale

/**
 * Screen for running one AI action at a time; applyActionLayout reshapes the single form for
 * whichever action is picked.
 */
class AiAssistantActivity : BaseActivity(), ActionListener,
    FileAttachmentView.Listener
{
    private lateinit var binding: AiAssistantBinding
    // Text handed to the screen, used only to prefill an empty prompt; null means nothing is
    // prefilled.
    private var dataExtra: String? = null
    // Null until applyActionLayout has run once; after that it holds the last id passed in, even
    // one that matched no layout branch.
    private var selectedActionId: Int? = null

    // Each branch sets every toggled view explicitly, so switching from one action to another
    // never leaves a control from the previous layout showing. An id with no branch changes no
    // visibility and keeps the old layout, but the limit, helper texts and stored id are still
    // updated.
    private fun applyActionLayout(actionId: Int) {
        val label = getActionLabel(actionId)
        val cost = getActionCost(actionId)
        binding.selectFeatureEdittext.text = label

        // Locale.US keeps the number in ASCII digits whatever the device locale, giving
        // "<remaining label>: 5" for a cost of 5.
        binding.selectFeatureInputLayout.helperText = String.format(
            Locale.US,
            "%s: %d",
            context.getString(R.string.label_remaining),
            cost
        )

        // Only the enhancer and the translator have a remotely configured prompt limit
        val promptMaxNumber = when (actionId) {
            // The lookup key differs per action; 250 is passed with it, and every other action
            // uses 250 outright.
            R.id.action_text_enhancer -> FeatureGate.getInstance()
                .getMaxNumberByName("ai_text_to_text_max", 250)

            R.id.action_text_translator -> FeatureGate.getInstance()
                .getMaxNumberByName("ai_translate_max", 250)

            else -> 250
        }

        // The counter only displays the limit; the LengthFilter below is what stops typing or
        // pasting past it. Assigning the array replaces any filters the field already had.
        binding.promptInputLayout.counterMaxLength = promptMaxNumber
        binding.promptEdittext.filters =
            arrayOf<android.text.InputFilter>(android.text.InputFilter.LengthFilter(promptMaxNumber))

        binding.promptInputLayout.helperText =
            context.getString(R.string.msg_text_length_, promptMaxNumber)

        when (actionId) {
            R.id.action_text_generator -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.VISIBLE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.GONE
                binding.inputUploadButton.visibility = View.GONE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.GONE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.promptTitle.setText(getString(R.string.label_ai_text_generator_prompt_title))
                binding.promptInputLayout.hint =
                    getString(R.string.label_ai_text_generator_prompt_title)
                binding.promptInputLayout.placeholderText =
                    getString(R.string.label_ai_text_generator_prompt_placholder)

                binding.generateButton.setText(R.string.generate)

                // Prefill an empty prompt with the passed-in text, cut to the limit
                if (binding.promptEdittext.text.isNullOrEmpty() && dataExtra != null) {
                    // take() counts UTF-16 chars, as the LengthFilter does, so a 400-char extra
                    // with a limit of 250 keeps the first 250 and the prefill stays within the
                    // cap. The empty check means text the user already typed is never overwritten
                    // when the action changes.
                    val text = dataExtra!!.take(promptMaxNumber)
                    binding.promptEdittext.setText(text)
                }
            }

            R.id.action_text_enhancer -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.VISIBLE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.GONE
                binding.inputUploadButton.visibility = View.GONE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.VISIBLE
                binding.selectVoiceInputLayout.visibility = View.GONE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.promptTitle.setText(getString(R.string.label_original_text))
                binding.promptInputLayout.hint = getString(R.string.label_original_text)
                binding.promptInputLayout.placeholderText = getString(R.string.label_original_text)

                binding.generateButton.setText(R.string.generate)

                // Same prefill as the generator; the limit here may be the remote enhancer value
                // rather than 250.
                if (binding.promptEdittext.text.isNullOrEmpty() && dataExtra != null) {
                    val text = dataExtra!!.take(promptMaxNumber)
                    binding.promptEdittext.setText(text)
                }
            }

            R.id.action_text_translator -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.VISIBLE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.GONE
                binding.inputUploadButton.visibility = View.GONE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.GONE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.VISIBLE
                binding.selectTranslateToInputLayout.visibility = View.VISIBLE

                binding.promptTitle.setText(getString(R.string.label_original_text))
                binding.promptInputLayout.hint = getString(R.string.label_original_text)
                binding.promptInputLayout.placeholderText = getString(R.string.label_original_text)

                binding.generateButton.setText(R.string.translate)

                if (binding.promptEdittext.text.isNullOrEmpty() && dataExtra != null) {
                    // Cut to the translator limit, which may differ from the enhancer's even
                    // though both default to 250.
                    val text = dataExtra!!.take(promptMaxNumber)
                    binding.promptEdittext.setText(text)
                }
            }

            R.id.action_text_to_speech -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.VISIBLE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.GONE
                binding.inputUploadButton.visibility = View.GONE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.VISIBLE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.promptTitle.setText(getString(R.string.label_original_text))
                binding.promptInputLayout.hint = getString(R.string.label_original_text)
                binding.promptInputLayout.placeholderText = getString(R.string.label_original_text)

                binding.generateButton.setText(R.string.generate)

                if (binding.promptEdittext.text.isNullOrEmpty() && dataExtra != null) {
                    val text = dataExtra!!.take(promptMaxNumber)
                    binding.promptEdittext.setText(text)
                }
            }

            // Input comes from the voice recorder, so the prompt is hidden and no prefill is done;
            // any prompt text from an earlier action stays in the hidden field.
            R.id.action_speech_to_speech -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.GONE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.GONE
                binding.inputUploadButton.visibility = View.GONE
                binding.recordVoiceLayout.visibility = View.VISIBLE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.VISIBLE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.promptTitle.setText(getString(R.string.label_prompt))
                binding.promptInputLayout.hint = getString(R.string.label_prompt)
                binding.promptInputLayout.placeholderText =
                    getString(R.string.label_enter_prompt_here)

                binding.generateButton.setText(R.string.generate)
            }

            R.id.action_text_to_image -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.VISIBLE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.GONE
                binding.inputUploadButton.visibility = View.GONE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.GONE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.promptTitle.setText(getString(R.string.label_prompt))
                binding.promptInputLayout.hint = getString(R.string.label_prompt)
                binding.promptInputLayout.placeholderText =
                    getString(R.string.label_enter_prompt_here)

                binding.generateButton.setText(R.string.generate)

                if (binding.promptEdittext.text.isNullOrEmpty() && dataExtra != null) {
                    val text = dataExtra!!.take(promptMaxNumber)
                    binding.promptEdittext.setText(text)
                }
            }

            R.id.action_text_to_video -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.VISIBLE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.GONE
                binding.inputUploadButton.visibility = View.GONE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.GONE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.promptTitle.setText(getString(R.string.label_prompt))
                binding.promptInputLayout.hint = getString(R.string.label_prompt)
                binding.promptInputLayout.placeholderText =
                    getString(R.string.label_enter_prompt_here)

                binding.generateButton.setText(R.string.generate)

                if (binding.promptEdittext.text.isNullOrEmpty() && dataExtra != null) {
                    val text = dataExtra!!.take(promptMaxNumber)
                    binding.promptEdittext.setText(text)
                }
            }

            // Image actions hide the prompt and leave its title and hint as the previous action
            // set them; only the scene picker separates this layout from remove background.
            R.id.action_image_generate_background -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.GONE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.VISIBLE
                binding.inputUploadButton.visibility = View.VISIBLE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.GONE
                binding.selectSceneInputLayout.visibility = View.VISIBLE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.generateButton.setText(R.string.label_submit)
            }

            R.id.action_image_remove_background -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.GONE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.VISIBLE
                binding.inputUploadButton.visibility = View.VISIBLE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.GONE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.generateButton.setText(R.string.label_submit)
            }

            R.id.action_image_upscale -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.promptLayout.visibility = View.GONE
                binding.outputLayout.visibility = View.GONE

                binding.inputImageView.visibility = View.VISIBLE
                binding.inputUploadButton.visibility = View.VISIBLE
                binding.recordVoiceLayout.visibility = View.GONE

                binding.selectToneInputLayout.visibility = View.GONE
                binding.selectVoiceInputLayout.visibility = View.GONE
                binding.selectSceneInputLayout.visibility = View.GONE
                binding.selectTranslateFromInputLayout.visibility = View.GONE
                binding.selectTranslateToInputLayout.visibility = View.GONE

                binding.generateButton.setText(R.string.label_submit)
            }
        }

        // Stored after the views are set, whether or not the id matched a branch.
        selectedActionId = actionId

        // Every action switch disables the use button, so a result from one action cannot be
        // applied straight away under another; it is shown only while a pending result exists.
        binding.useButton.isEnabled = false
        binding.useButton.visibility = if (hasPendingResult()) View.VISIBLE else View.GONE

        // Runs last, after the prompt limit and any prefill are in place, so the submit button
        // reflects the final form.
        updateSubmitButton()
    }
}
