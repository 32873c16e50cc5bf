package com.teldabex.sqedit.ui.requirements.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * One screenshot of a requirement's settings screen, loaded by Glide from its address.
 */
public class RequirementScreenshotFragment extends Fragment {

    public static RequirementScreenshotFragment newInstance(String screenshot) {
        RequirementScreenshotFragment fragment = new RequirementScreenshotFragment();
        Bundle args = new Bundle();
        args.putString("screenshot", screenshot);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(requireContext());
        image.setAdjustViewBounds(true);
        Glide.with(this).load(requireArguments().getString("screenshot")).into(image);
        return image;
    }
}
