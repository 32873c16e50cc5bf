/*
 * Wraps the screen inflated from activity_ai_assistant and keeps a typed reference to each of its
 * named views, so callers can reach them without looking up ids themselves. The two inflate
 * methods build the view tree and hand its root to bind, which is the single point where the
 * fields are resolved. bind looks each id up beneath the root in a fixed order, and the first id
 * that yields no view ends the search with an exception naming that id. An instance therefore
 * exists only when every lookup succeeded, and its references stay fixed for its whole life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.common.FileAttachmentView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Final, with a private constructor, so bind is the only way to obtain an instance; every public
 * field is final and was checked non-null before construction.
 */
public final class AiAssistantBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the root view to
   * CoordinatorLayout, so the layout's top element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Declared as the app's own FileAttachmentView, so the view carrying file_attachment_view must
   * be that class or a subclass. Otherwise the assignment in bind fails with a ClassCastException,
   * since the generic lookup result is cast to the declared type.
   */
  @NonNull
  public final FileAttachmentView fileAttachmentView;

  @NonNull
  public final MaterialButton generateButton;

  @NonNull
  public final MaterialTextView generatedTitle;

  @NonNull
  public final AppCompatImageView inputImageView;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final MaterialButton inputUploadButton;

  @NonNull
  public final AppCompatImageView outputImageView;

  @NonNull
  public final LinearLayout outputLayout;

  @NonNull
  public final MaterialButton outputPlayButton;

  /**
   * Unlike the other output buttons this one is an AppCompatImageButton. The same type rule
   * applies: changing the widget class in the layout without changing this field breaks bind at
   * that lookup.
   */
  @NonNull
  public final AppCompatImageButton outputPlayVideoButton;

  @NonNull
  public final MaterialButton outputSaveButton;

  @NonNull
  public final AppCompatTextView outputView;

  /**
   * The edit text and the input layout around it carry separate ids and are looked up separately,
   * so both must be present even when only one is used.
   */
  @NonNull
  public final TextInputEditText promptEdittext;

  @NonNull
  public final TextInputLayout promptInputLayout;

  @NonNull
  public final LinearLayout promptLayout;

  @NonNull
  public final MaterialTextView promptTitle;

  /**
   * A FloatingActionButton, not a MaterialButton, so code that treats every button here alike must
   * allow for this type.
   */
  @NonNull
  public final FloatingActionButton recordVoiceButton;

  @NonNull
  public final TextInputEditText recordVoiceEdittext;

  @NonNull
  public final TextInputLayout recordVoiceInputLayout;

  @NonNull
  public final LinearLayout recordVoiceLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText selectFeatureEdittext;

  @NonNull
  public final TextInputLayout selectFeatureInputLayout;

  @NonNull
  public final TextInputEditText selectSceneEdittext;

  @NonNull
  public final TextInputLayout selectSceneInputLayout;

  @NonNull
  public final TextInputEditText selectToneEdittext;

  @NonNull
  public final TextInputLayout selectToneInputLayout;

  @NonNull
  public final TextInputEditText selectTranslateFromEdittext;

  @NonNull
  public final TextInputLayout selectTranslateFromInputLayout;

  @NonNull
  public final TextInputEditText selectTranslateToEdittext;

  @NonNull
  public final TextInputLayout selectTranslateToInputLayout;

  @NonNull
  public final TextInputEditText selectVoiceEdittext;

  @NonNull
  public final TextInputLayout selectVoiceInputLayout;

  /**
   * Typed as MaterialToolbar here, while some other screens bind their toolbar as the AppCompat
   * Toolbar, so the layout must use the Material class for this cast to hold.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton useButton;

  private AiAssistantBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FileAttachmentView fileAttachmentView,
      @NonNull MaterialButton generateButton, @NonNull MaterialTextView generatedTitle,
      @NonNull AppCompatImageView inputImageView, @NonNull LinearLayout inputLayout,
      @NonNull MaterialButton inputUploadButton, @NonNull AppCompatImageView outputImageView,
      @NonNull LinearLayout outputLayout, @NonNull MaterialButton outputPlayButton,
      @NonNull AppCompatImageButton outputPlayVideoButton, @NonNull MaterialButton outputSaveButton,
      @NonNull AppCompatTextView outputView, @NonNull TextInputEditText promptEdittext,
      @NonNull TextInputLayout promptInputLayout, @NonNull LinearLayout promptLayout,
      @NonNull MaterialTextView promptTitle, @NonNull FloatingActionButton recordVoiceButton,
      @NonNull TextInputEditText recordVoiceEdittext,
      @NonNull TextInputLayout recordVoiceInputLayout, @NonNull LinearLayout recordVoiceLayout,
      @NonNull ScrollView scrollView, @NonNull TextInputEditText selectFeatureEdittext,
      @NonNull TextInputLayout selectFeatureInputLayout,
      @NonNull TextInputEditText selectSceneEdittext,
      @NonNull TextInputLayout selectSceneInputLayout,
      @NonNull TextInputEditText selectToneEdittext, @NonNull TextInputLayout selectToneInputLayout,
      @NonNull TextInputEditText selectTranslateFromEdittext,
      @NonNull TextInputLayout selectTranslateFromInputLayout,
      @NonNull TextInputEditText selectTranslateToEdittext,
      @NonNull TextInputLayout selectTranslateToInputLayout,
      @NonNull TextInputEditText selectVoiceEdittext,
      @NonNull TextInputLayout selectVoiceInputLayout, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton useButton) {
    // Plain assignments with no copying or checks. Each argument is stored in the field of the
    // same name, so the parameter order must match the argument order in bind exactly.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fileAttachmentView = fileAttachmentView;
    this.generateButton = generateButton;
    this.generatedTitle = generatedTitle;
    this.inputImageView = inputImageView;
    this.inputLayout = inputLayout;
    this.inputUploadButton = inputUploadButton;
    this.outputImageView = outputImageView;
    this.outputLayout = outputLayout;
    this.outputPlayButton = outputPlayButton;
    this.outputPlayVideoButton = outputPlayVideoButton;
    this.outputSaveButton = outputSaveButton;
    this.outputView = outputView;
    this.promptEdittext = promptEdittext;
    this.promptInputLayout = promptInputLayout;
    this.promptLayout = promptLayout;
    this.promptTitle = promptTitle;
    this.recordVoiceButton = recordVoiceButton;
    this.recordVoiceEdittext = recordVoiceEdittext;
    this.recordVoiceInputLayout = recordVoiceInputLayout;
    this.recordVoiceLayout = recordVoiceLayout;
    this.scrollView = scrollView;
    this.selectFeatureEdittext = selectFeatureEdittext;
    this.selectFeatureInputLayout = selectFeatureInputLayout;
    this.selectSceneEdittext = selectSceneEdittext;
    this.selectSceneInputLayout = selectSceneInputLayout;
    this.selectToneEdittext = selectToneEdittext;
    this.selectToneInputLayout = selectToneInputLayout;
    this.selectTranslateFromEdittext = selectTranslateFromEdittext;
    this.selectTranslateFromInputLayout = selectTranslateFromInputLayout;
    this.selectTranslateToEdittext = selectTranslateToEdittext;
    this.selectTranslateToInputLayout = selectTranslateToInputLayout;
    this.selectVoiceEdittext = selectVoiceEdittext;
    this.selectVoiceInputLayout = selectVoiceInputLayout;
    this.toolbar = toolbar;
    this.useButton = useButton;
  }

  /**
   * Returns the CoordinatorLayout given to bind. Pass this to setContentView or return it from a
   * fragment's view creation so the bound views are the ones on screen.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, which is the usual form for an activity's
   * setContentView.
   */
  @NonNull
  public static AiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is used directly in addView.
   * With attachToParent false, parent may be null.
   */
  @NonNull
  public static AiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached even when attaching is requested. A non-null parent
    // still lets the inflater build layout params for the root from it, and the explicit addView
    // below does the attaching. This keeps the root returned here as the layout's own top view
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_ai_assistant, parent, false);
    // The view is added to parent only after inflation, and before bind runs, so bind sees the
    // same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever inflate path is taken, field lookup happens only in bind, so layout changes need
    // matching changes there only.
    return bind(root);
  }

  /**
   * Can also be called on a view tree inflated elsewhere, for example by a fragment or an adapter,
   * provided it came from the same layout. rootView must be a CoordinatorLayout and must contain
   * every id checked below, or this throws.
   */
  @NonNull
  public static AiAssistantBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id about to be searched, so when a lookup fails it
    // still holds the failing id for the error message after the block.
    int id;
    // A labeled block used as a single exit. Any failed lookup breaks out to the error code after
    // the block, and only the complete path reaches the return inside it.
    missingId: {
      id = R.id.appbar_layout;
      // ViewBindings.findChildViewById searches the views beneath rootView for the id and returns
      // null if none matches. The result is cast to the variable's type, so a wrong class throws
      // here rather than returning null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout lacks this id, and further lookups would be pointless, so
      // the search stops at the first missing view.
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.file_attachment_view;
      FileAttachmentView fileAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (fileAttachmentView == null) {
        break missingId;
      }

      id = R.id.generate_button;
      MaterialButton generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.generated_title;
      MaterialTextView generatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (generatedTitle == null) {
        break missingId;
      }

      id = R.id.input_image_view;
      AppCompatImageView inputImageView = ViewBindings.findChildViewById(rootView, id);
      if (inputImageView == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_upload_button;
      MaterialButton inputUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (inputUploadButton == null) {
        break missingId;
      }

      id = R.id.output_image_view;
      AppCompatImageView outputImageView = ViewBindings.findChildViewById(rootView, id);
      if (outputImageView == null) {
        break missingId;
      }

      id = R.id.output_layout;
      LinearLayout outputLayout = ViewBindings.findChildViewById(rootView, id);
      if (outputLayout == null) {
        break missingId;
      }

      id = R.id.output_play_button;
      MaterialButton outputPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (outputPlayButton == null) {
        break missingId;
      }

      id = R.id.output_play_video_button;
      AppCompatImageButton outputPlayVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (outputPlayVideoButton == null) {
        break missingId;
      }

      // Worked case: if the layout has every view up to output_play_video_button but no
      // output_save_button, this lookup returns null, id is left as R.id.output_save_button, and
      // the break skips everything below. The views already found are discarded, and the message
      // names output_save_button. The checks run in alphabetical order of id name, so when several
      // views are missing, only the first in that order is reported.
      id = R.id.output_save_button;
      MaterialButton outputSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (outputSaveButton == null) {
        break missingId;
      }

      id = R.id.output_view;
      AppCompatTextView outputView = ViewBindings.findChildViewById(rootView, id);
      if (outputView == null) {
        break missingId;
      }

      id = R.id.prompt_edittext;
      TextInputEditText promptEdittext = ViewBindings.findChildViewById(rootView, id);
      if (promptEdittext == null) {
        break missingId;
      }

      id = R.id.prompt_input_layout;
      TextInputLayout promptInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (promptInputLayout == null) {
        break missingId;
      }

      id = R.id.prompt_layout;
      LinearLayout promptLayout = ViewBindings.findChildViewById(rootView, id);
      if (promptLayout == null) {
        break missingId;
      }

      id = R.id.prompt_title;
      MaterialTextView promptTitle = ViewBindings.findChildViewById(rootView, id);
      if (promptTitle == null) {
        break missingId;
      }

      id = R.id.record_voice_button;
      FloatingActionButton recordVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (recordVoiceButton == null) {
        break missingId;
      }

      id = R.id.record_voice_edittext;
      TextInputEditText recordVoiceEdittext = ViewBindings.findChildViewById(rootView, id);
      if (recordVoiceEdittext == null) {
        break missingId;
      }

      id = R.id.record_voice_input_layout;
      TextInputLayout recordVoiceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordVoiceInputLayout == null) {
        break missingId;
      }

      id = R.id.record_voice_layout;
      LinearLayout recordVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordVoiceLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_feature_edittext;
      TextInputEditText selectFeatureEdittext = ViewBindings.findChildViewById(rootView, id);
      if (selectFeatureEdittext == null) {
        break missingId;
      }

      id = R.id.select_feature_input_layout;
      TextInputLayout selectFeatureInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectFeatureInputLayout == null) {
        break missingId;
      }

      id = R.id.select_scene_edittext;
      TextInputEditText selectSceneEdittext = ViewBindings.findChildViewById(rootView, id);
      if (selectSceneEdittext == null) {
        break missingId;
      }

      id = R.id.select_scene_input_layout;
      TextInputLayout selectSceneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectSceneInputLayout == null) {
        break missingId;
      }

      id = R.id.select_tone_edittext;
      TextInputEditText selectToneEdittext = ViewBindings.findChildViewById(rootView, id);
      if (selectToneEdittext == null) {
        break missingId;
      }

      id = R.id.select_tone_input_layout;
      TextInputLayout selectToneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectToneInputLayout == null) {
        break missingId;
      }

      id = R.id.select_translate_from_edittext;
      TextInputEditText selectTranslateFromEdittext = ViewBindings.findChildViewById(rootView, id);
      if (selectTranslateFromEdittext == null) {
        break missingId;
      }

      id = R.id.select_translate_from_input_layout;
      TextInputLayout selectTranslateFromInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTranslateFromInputLayout == null) {
        break missingId;
      }

      id = R.id.select_translate_to_edittext;
      TextInputEditText selectTranslateToEdittext = ViewBindings.findChildViewById(rootView, id);
      if (selectTranslateToEdittext == null) {
        break missingId;
      }

      id = R.id.select_translate_to_input_layout;
      TextInputLayout selectTranslateToInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTranslateToInputLayout == null) {
        break missingId;
      }

      id = R.id.select_voice_edittext;
      TextInputEditText selectVoiceEdittext = ViewBindings.findChildViewById(rootView, id);
      if (selectVoiceEdittext == null) {
        break missingId;
      }

      id = R.id.select_voice_input_layout;
      TextInputLayout selectVoiceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectVoiceInputLayout == null) {
        break missingId;
      }

      // The toolbar is found by the generic toolbar id like the rest. It must lie beneath the root
      // rather than be the root itself, because the root is taken by cast and never looked up.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.use_button;
      MaterialButton useButton = ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast of rootView is the last check, so a root
      // of another class throws a ClassCastException here rather than the missing-view exception.
      return new AiAssistantBinding((CoordinatorLayout) rootView, appBarLayout, fileAttachmentView,
          generateButton, generatedTitle, inputImageView, inputLayout, inputUploadButton,
          outputImageView, outputLayout, outputPlayButton, outputPlayVideoButton, outputSaveButton,
          outputView, promptEdittext, promptInputLayout, promptLayout, promptTitle,
          recordVoiceButton, recordVoiceEdittext, recordVoiceInputLayout, recordVoiceLayout,
          scrollView, selectFeatureEdittext, selectFeatureInputLayout, selectSceneEdittext,
          selectSceneInputLayout, selectToneEdittext, selectToneInputLayout,
          selectTranslateFromEdittext, selectTranslateFromInputLayout, selectTranslateToEdittext,
          selectTranslateToInputLayout, selectVoiceEdittext, selectVoiceInputLayout, toolbar,
          useButton);
    }
    // Turns the numeric id into its full resource name, package, type and entry, so the message
    // says which layout id is absent rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly bound object. Callers need not null-check the result, but they get no recovery path
    // if the layout and this class drift apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
