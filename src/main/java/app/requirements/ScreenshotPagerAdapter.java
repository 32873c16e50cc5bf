/*
 * Pager adapter that shows one RequirementScreenshotFragment for each screenshot string.
 */
package app.requirements;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.teldabex.sqedit.ui.requirements.fragments.RequirementScreenshotFragment;

public class ScreenshotPagerAdapter extends FragmentPagerAdapter {
  private String[] screenshots;

  public ScreenshotPagerAdapter(FragmentManager fm, String[] screenshots) {
    // Behavior 1 keeps only the current page's fragment in the resumed state.
    super(fm, 1);
    this.screenshots = screenshots;
  }

  @Override
  public int getCount() {
    return screenshots.length;
  }

  @Override
  public float getPageWidth(int position) {
    // With more than one screenshot each page takes 90% of the width, so the next page shows at
    // the edge; a single screenshot fills the pager.
    return screenshots.length > 1 ? 0.90f : 1f;
  }

  @Override
  public Fragment getItem(int position) {

    return RequirementScreenshotFragment.newInstance(screenshots[position]);
  }
}
