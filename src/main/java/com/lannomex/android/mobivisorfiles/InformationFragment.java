/*
 * Builds a fixed list of account, version, auto-upload and storage facts and hands it to
 * InfoAdapter in onCreateView. Storage totals come from one pass over every FileRepository record:
 * offline files add to the offline count and size, cached files to the cache size, and offline
 * files with an open time to both. The auto-upload rows appear only from API level 24. Helper
 * methods turn booleans, byte counts and package info into display strings.
 */
package com.lannomex.android.mobivisorfiles;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannomex.android.mobivisorfiles.common.base.BaseFragment;
import com.lannomex.android.mobivisorfiles.databinding.FragmentInfoBinding;
import com.lannomex.android.mobivisorfiles.models.FileItem;
import com.lannomex.android.mobivisorfiles.models.FileModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment {

    FragmentInfoBinding binding;
    private InfoAdapter adapter;

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        InformationFragment fragment = new InformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PrefManager prefManager = new PrefManager(getContext());
        binding = FragmentInfoBinding.inflate(inflater, container, false);
        // Totals are float byte sums of totalFileSize; they stay zero when getAllFiles returns
        // null for an empty table.
        float cacheSize = 0;
        float offlineSize = 0;
        int offlineCount = 0;
        List<FileModel> files = FileRepository.getAllFiles();
        if (files != null) {
            for (FileModel f : files) {
                if (f.isOfflineFile) {
                    offlineCount++;
                    offlineSize +=f.totalFileSize;
                    // An offline file with an open time counts toward both sizes, so the cache
                    // size can include offline bytes.
                    if (f.lastOpenTime != null) {
                        cacheSize += f.totalFileSize;
                    }
                } else {
                    cacheSize += f.totalFileSize;
                }
            }
        }
        // Used as the boolean of the cache-size row only; the username row always passes true and
        // every other row false.
        boolean hasCache = (cacheSize != 0);

        // The last argument selects the kind of row shown for the item
        List<FileItem> items = new ArrayList<>();
        items.add(new FileItem(getContext().getString(R.string.information_username), prefManager.getMdmUsername(), true, 1));
        items.add(new FileItem(getContext().getString(R.string.information_email), prefManager.getMdmEmail(), false, 0));
        items.add(new FileItem(getContext().getString(R.string.information_server_url), prefManager.getMdmServerUrl(), false, 0));
        items.add(new FileItem(getContext().getString(R.string.information_client_version_code), getVersionCode() + "", false, 0));
        items.add(new FileItem(getContext().getString(R.string.information_client_version_name), getVersionName(), false, 0));
        // Photo, video and network rows are added only on API level 24 (Android 7.0) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            items.add(new FileItem(getContext().getString(R.string.information_auto_upload_photo), describeEnabled(getContext(), prefManager.isSendPhoto()), false, 3));
            items.add(new FileItem(getContext().getString(R.string.information_auto_upload_video), describeEnabled(getContext(), prefManager.isSendVideo()), false, 4));
            items.add(new FileItem(getContext().getString(R.string.information_auto_upload_network_preference), describeNetworkPreference(getContext(), prefManager.isAutoUploadOnlyWifi()), false, 5));
        }
        items.add(new FileItem(getContext().getString(R.string.information_offline_files), offlineCount + "", false, 0));
        items.add(new FileItem(getContext().getString(R.string.information_offline_size), formatSize(offlineSize), false, 0));
        items.add(new FileItem(getContext().getString(R.string.information_cache_size), formatSize(cacheSize), hasCache, 2));
        adapter = new InfoAdapter(items, getContext());
        binding.infoList.setAdapter(adapter);

        return binding.getRoot();
    }

    public String describeEnabled(Context context, boolean value) {
        return value ? context.getString(R.string.enabled) : context.getString(R.string.disabled);
    }

    public String describeNetworkPreference(Context context, boolean data) {
        return data ? context.getString(R.string.only_wifi) : context.getString(R.string.wifi_and_mobile);
    }

    /**
     * Divides by 1024 up to twice, so KB is the smallest unit and GB the largest: 1,536,000 bytes
     * is 1500 KB, then 1.4648 MB, printed as "1.46 MB" with at most two decimals. Sizes of 1024 GB
     * or more stay in GB.
     */
    public String formatSize(float sizeInByte) {
        String unit = " KB";
        float size = sizeInByte / 1024;
        if (size >= 1024) {
            unit = " MB";
            size = size / 1024;
        }
        if (size >= 1024) {
            unit = " GB";
            size = size / 1024;
        }
        return new DecimalFormat("##.##").format(size) + unit;
    }

    /**
     * Returns -1 when the app's own package lookup fails.
     */
    public int getVersionCode() {
        try {
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("info_fragment", "NameNotFoundException in getApplicationVersionCode", e);
        }
        return -1;
    }

    /**
     * Returns an empty name when the lookup fails.
     */
    public String getVersionName() {
        try {
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("info_fragment", "NameNotFoundException in getApplicationVersionName", e);
        }
        return "";
    }
}
