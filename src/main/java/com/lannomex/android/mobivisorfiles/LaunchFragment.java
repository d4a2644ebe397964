/*
 * Shows the error message passed to newInstance and, when its action button is tapped, opens
 * another installed app through that package's launch intent.
 */
package com.lannomex.android.mobivisorfiles;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannomex.android.mobivisorfiles.common.base.BaseFragment;
import com.lannomex.android.mobivisorfiles.databinding.FragmentErrorBinding;

public class LaunchFragment extends BaseFragment implements View.OnClickListener {

    FragmentErrorBinding binding;
    private String message;

    public static LaunchFragment newInstance(String error) {
        Bundle args = new Bundle();
        args.putString("message", error);
        LaunchFragment fragment = new LaunchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Member injection runs in onCreate, before the view is built.
        getComponent().injectMembers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentErrorBinding.inflate(inflater, container, false);
        // The fragment must be created through newInstance, which stores the message under this
        // key.
        message = getArguments().getString("message");
        binding.setMessage(message);
        binding.actionButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.actionButton) {
            PackageManager pm = getActivity().getPackageManager();
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity; the tap then does nothing.
            Intent i = pm.getLaunchIntentForPackage("com.lannomex.android.bormdm.app");
            if (i != null) {
                startActivity(i);
            }
        }
    }
}
