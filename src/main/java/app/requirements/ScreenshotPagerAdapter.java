package app.requirements;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.w_2;

import com.teldabex.sqedit.ui.requirements.fragments.RequirementScreenshotFragment;

/**
 * One fragment per screenshot; the page count is the array length, so the array must not be null.
 */
public class ScreenshotPagerAdapter extends b0_2 {
  private String[] screenshots;

  public ScreenshotPagerAdapter(w_2 fm, String[] screenshots) {
    super(fm, 1);
    this.screenshots = screenshots;
  }

  @Override
  public int d() {
    return screenshots.length;
  }

  @Override
  public float g(int position) {
    // Returns 0.90 only when there are two or more screenshots; a single one gets 1.
    return screenshots.length > 1 ? 0.90f : 1f;
  }

  @Override
  public Fragment t(int position) {

    // position indexes screenshots directly and must stay below its length.
    return RequirementScreenshotFragment.newInstance(screenshots[position]);
  }
}
