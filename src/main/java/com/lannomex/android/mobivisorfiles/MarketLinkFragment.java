/*
 * Shows the message passed to newInstance on the not-installed layout and, when the action button
 * is tapped, opens a store listing for a fixed package. openMarketPage first tries a market: URI,
 * which an installed store app handles, and falls back to the same listing as a web page.
 */
package com.lannomex.android.mobivisorfiles;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannomex.android.mobivisorfiles.common.base.BaseFragment;
import com.lannomex.android.mobivisorfiles.databinding.FragmentMdmNotInstalledBinding;

public class MarketLinkFragment extends BaseFragment implements View.OnClickListener {

    FragmentMdmNotInstalledBinding binding;
    private String message;

    public static MarketLinkFragment newInstance(String error) {
        Bundle args = new Bundle();
        args.putString("message", error);
        MarketLinkFragment fragment = new MarketLinkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before onCreateView.
        getComponent().injectMembers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMdmNotInstalledBinding.inflate(inflater, container, false);
        // The fragment must be created through newInstance, which puts the message under this key.
        message = getArguments().getString("message");
        binding.setMessage(message);
        binding.actionButton.setOnClickListener(this);
        return binding.getRoot();
    }

    public void openMarketPage(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lannomex.android.bormdm.app"));
            // NEW_TASK lets startActivity work from a non-Activity context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.lannomex.android.bormdm.app"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.actionButton) {
            openMarketPage(getContext());
        }
    }
}
