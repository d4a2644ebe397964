/*
 * Maps between data-binding layouts and their binding classes in two steps: getLayoutId turns a
 * layout root's String tag into a layout resource id, and bindView turns that id plus a root view
 * into the matching binding by calling that class's static bind. DataBindingUtil.bind uses both
 * steps in that order, while its inflate and setContentView paths already know the id and call
 * bindView or bindViews directly. The two switches cover the same set of layouts, so a layout
 * added to one must also be added to the other or it cannot be bound from its tag. No state is
 * kept; the constructor does nothing.
 */
package android.binding;

import android.view.View;

import com.lannomex.android.mobivisorfiles.R;
import com.lannomex.android.mobivisorfiles.databinding.ActivityLoginBinding;
import com.lannomex.android.mobivisorfiles.databinding.ActivityMainBinding;
import com.lannomex.android.mobivisorfiles.databinding.DialogDownloadFileBinding;
import com.lannomex.android.mobivisorfiles.databinding.DialogFileOperationsBinding;
import com.lannomex.android.mobivisorfiles.databinding.DialogUploadFileBinding;
import com.lannomex.android.mobivisorfiles.databinding.FilesHiearchyItemBinding;
import com.lannomex.android.mobivisorfiles.databinding.FragmentErrorBinding;
import com.lannomex.android.mobivisorfiles.databinding.FragmentFilesBinding;
import com.lannomex.android.mobivisorfiles.databinding.FragmentFilesItemBinding;
import com.lannomex.android.mobivisorfiles.databinding.FragmentInfoBinding;
import com.lannomex.android.mobivisorfiles.databinding.FragmentInfoItemBinding;
import com.lannomex.android.mobivisorfiles.databinding.FragmentMdmNotInstalledBinding;
import com.lannomex.android.mobivisorfiles.databinding.FragmentOfflineBinding;
import com.lannomex.android.mobivisorfiles.databinding.FragmentOfflineItemBinding;
import com.lannomex.android.mobivisorfiles.databinding.FragmentPermissionErrorBinding;
import com.lannomex.android.mobivisorfiles.databinding.RecentFragmentBinding;
import com.lannomex.android.mobivisorfiles.databinding.RecentItemBinding;

class LayoutMapper {
    final static int MIN_SDK_VERSION = 16;

    public LayoutMapper() {
    }

    /**
     * Case labels must be compile-time constants, so this dispatch relies on the layout ids being
     * constant fields; the bindingComponent is passed unchanged to each binding class.
     */
    public ViewDataBinding bindView(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_login:
                return ActivityLoginBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.dialog_download_file:
                return DialogDownloadFileBinding.bind(view, bindingComponent);
            case R.layout.dialog_file_operations:
                return DialogFileOperationsBinding.bind(view, bindingComponent);
            case R.layout.dialog_upload_file:
                return DialogUploadFileBinding.bind(view, bindingComponent);
            case R.layout.files_hiearchy_item:
                return FilesHiearchyItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_error:
                return FragmentErrorBinding.bind(view, bindingComponent);
            case R.layout.fragment_files:
                return FragmentFilesBinding.bind(view, bindingComponent);
            case R.layout.fragment_files_item:
                return FragmentFilesItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_info:
                return FragmentInfoBinding.bind(view, bindingComponent);
            case R.layout.fragment_info_item:
                return FragmentInfoItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_mdm_not_installed:
                return FragmentMdmNotInstalledBinding.bind(view, bindingComponent);
            case R.layout.fragment_offline:
                return FragmentOfflineBinding.bind(view, bindingComponent);
            case R.layout.fragment_offline_item:
                return FragmentOfflineItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_permission_error:
                return FragmentPermissionErrorBinding.bind(view, bindingComponent);
            // Here the binding class name does not follow the layout name, so renaming either side
            // must keep this pairing.
            case R.layout.fragment_recent:
                return RecentFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_recent_item:
                return RecentItemBinding.bind(view, bindingComponent);
        }
        // Any id without a case, such as a layout that has no binding, yields null, and
        // DataBindingUtil hands that null to its caller unchanged.
        return null;
    }

    // No layout binds to multiple root views.
    ViewDataBinding bindViews(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        return null;
    }

    // Maps a layout root's tag to its layout resource id, or 0 if unknown.
    int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so null is turned into the
        // unknown result before the switch.
        if (tag == null) {
            return 0;
        }
        // Tags have the form "layout/" plus the layout name plus "_0"; for example
        // "layout/fragment_files_0" gives R.layout.fragment_files, while the same name with any
        // other suffix falls through to 0.
        switch(tag) {
            case "layout/fragment_info_item_0":
                return R.layout.fragment_info_item;
            case "layout/fragment_files_item_0":
                return R.layout.fragment_files_item;
            case "layout/dialog_file_operations_0":
                return R.layout.dialog_file_operations;
            case "layout/fragment_info_0":
                return R.layout.fragment_info;
            case "layout/fragment_recent_item_0":
                return R.layout.fragment_recent_item;
            case "layout/files_hiearchy_item_0":
                return R.layout.files_hiearchy_item;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/dialog_upload_file_0":
                return R.layout.dialog_upload_file;
            case "layout/fragment_offline_0":
                return R.layout.fragment_offline;
            case "layout/fragment_recent_0":
                return R.layout.fragment_recent;
            case "layout/fragment_mdm_not_installed_0":
                return R.layout.fragment_mdm_not_installed;
            case "layout/fragment_permission_error_0":
                return R.layout.fragment_permission_error;
            case "layout/fragment_error_0":
                return R.layout.fragment_error;
            case "layout/dialog_download_file_0":
                return R.layout.dialog_download_file;
            case "layout/fragment_offline_item_0":
                return R.layout.fragment_offline_item;
            case "layout/fragment_files_0":
                return R.layout.fragment_files;
        }
        // Android resource ids are never 0, so 0 cannot collide with a real layout and
        // DataBindingUtil.bind reads it as "not a binding layout".
        return 0;
    }
}
