/*
 * Shows one server directory at a time and lets the user browse, open, download, upload files or
 * camera photos, and create folders there. Work is queued on the injected presenter, and results
 * return as EventBus events handled on the main thread; the fragment is registered for them only
 * between onStart and onStop. currentPath is the state shared by every handler: successful
 * listings and restored instance state set it, and server paths are built as currentPath + "/" +
 * name. updateViews sets the version label and the action buttons from a path. Injection in
 * onCreate must happen before onCreateView builds the adapters.
 */
package com.lannomex.android.mobivisorfiles.dto;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.lannomex.android.mobivisorfiles.FileRepository;
import com.lannomex.android.mobivisorfiles.R;
import com.lannomex.android.mobivisorfiles.common.FileOpener;
import com.lannomex.android.mobivisorfiles.common.PathUtils;
import com.lannomex.android.mobivisorfiles.common.base.BaseFragment;
import com.lannomex.android.mobivisorfiles.databinding.FragmentFilesBinding;
import com.lannomex.android.mobivisorfiles.events.DeleteResultEvent;
import com.lannomex.android.mobivisorfiles.events.DownloadProgressEvent;
import com.lannomex.android.mobivisorfiles.events.FileListEvent;
import com.lannomex.android.mobivisorfiles.events.FlagEvent;
import com.lannomex.android.mobivisorfiles.events.FlagUpdateEvent;
import com.lannomex.android.mobivisorfiles.events.FlagWrapperEvent;
import com.lannomex.android.mobivisorfiles.events.MessageEvent;
import com.lannomex.android.mobivisorfiles.events.RequestResultEvent;
import com.lannomex.android.mobivisorfiles.models.FileModel;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for file browser
 */
public class FileBrowserFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {

    /**
     * An empty string is the root. Appending "/" + name makes non-root paths start with a slash,
     * so "" becomes "/docs". The field changes only on a successful listing or on restore, not
     * when a request is sent.
     */
    private String currentPath = "";
    private FileListAdapter listAdapter;
    private FileHierarchyAdapter pathAdapter;
    /**
     * These fields are package-private so the members injector in this package can assign them
     * during onCreate.
     */
    EventBus eventBus;
    FileJobs presenter;
    com.lannomex.android.mobivisorfiles.jobs.JobScheduler2 licenseChecker;
    FragmentFilesBinding binding;

    /**
     * openCamera sets both fields, and saveCapturedPhoto and uploadFile read them when the camera
     * result with code 1337 arrives.
     */
    private File photoFile = null; // Camera IO resource
    private Uri photoUri;

    public FileBrowserFragment() {
    }

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        FileBrowserFragment f = new FileBrowserFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills eventBus, presenter and licenseChecker. onCreateView passes eventBus to both
        // adapters, so this step has to run first.
        getComponent().injectMembers(this);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "mCurrentPath" must match the one read in onViewStateRestored.
        outState.putString("mCurrentPath", currentPath);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Without a saved path, currentPath keeps its current value, which is "" on a fresh
            // fragment.
            if (savedInstanceState.getString("mCurrentPath") != null) {
                currentPath = savedInstanceState.getString("mCurrentPath");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFilesBinding.inflate(inflater, container, false);
        // -1 is the count before any listing has loaded. A successful listing replaces it with the
        // number of files.
        binding.setCount(-1);
        listAdapter = new FileListAdapter(eventBus, getContext(), this);
        pathAdapter = new FileHierarchyAdapter(getContext(), eventBus);

        binding.fileList.setAdapter(listAdapter);
        binding.fileHierarchyList.setAdapter(pathAdapter);
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.uploadCameraButton.setOnClickListener(this);
        binding.uploadFileButton.setOnClickListener(this);
        binding.createFolderButton.setOnClickListener(this);
        binding.actionButtons.setOnFloatingActionsMenuUpdateListener(this);
        binding.versionInfo.setText("v" + getVersionName());
        setProgressView(binding.progressBar);
        setContentView(binding.fileList);

        // Uses any path restored from saved state, so the label and buttons match it before the
        // first listing returns.
        updateViews(currentPath);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration comes before the enqueue, so a listing result posted after the request
        // reaches this fragment.
        eventBus.register(this);
        presenter.enqueueListFiles(currentPath);
        updateViews(currentPath);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted from now until the next onStart are not delivered to these handlers.
        eventBus.unregister(this);
    }

    ///////////////////////
    ////// onMessage Events
    ///////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilesLoadedEvent(FileListEvent event) {
        // The progress indicator and the pull-to-refresh spinner are cleared on every result,
        // whether it succeeded or failed.
        showProgress(false);
        binding.swipeRefresh.setRefreshing(false);
        if (event.isSuccess()) {
            currentPath = event.getPath();
            final List<FileInfo> files = event.getFiles();
            // One download job is enqueued per changed offline file, keyed by the file's full
            // server path, date and size.
            for (FileInfo fileItem : event.getChangedFiles())
                presenter.enqueueDownload(currentPath + "/" + fileItem.getName(), true, fileItem.getFormattedDate(), fileItem.getSize());

            // The rows are replaced, not merged, so the list shows only the directory just loaded.
            listAdapter.clear();
            listAdapter.addAll(files);
            listAdapter.notifyDataSetChanged();
            binding.setCount(files.size());
            // Builds breadcrumb segments: "/docs/a" loses its leading slash to become "docs/a",
            // then splits into ["docs", "a"]. The root path gives an empty list.
            ArrayList<String> dirContents = new ArrayList<>();
            if (!event.getPath().equals("")) {
                String path = event.getPath().replaceFirst("^/", "");
                String[] dirSplit = path.split("/");
                dirContents = new ArrayList(Arrays.asList(dirSplit));
            }
            pathAdapter.clearPath();
            pathAdapter.addPathSegments(dirContents);
            pathAdapter.notifyDataSetChanged();
            // Scrolls to the last segment, which is the directory just opened.
            binding.fileHierarchyList.scrollToPosition(pathAdapter.getItemCount() - 1);

        } else if (event.getError() != null) {
            // This exact server message queues a license job with a short toast. Any other error
            // text is shown as it is.
            if (event.getError().equals("User does not have the required platform")) {
                Toast.makeText(getActivity(), getResources().getString(R.string.license_checking), Toast.LENGTH_SHORT).show();
                licenseChecker.enqueueFileManagerJob();
            } else
                Toast.makeText(getActivity(), event.getError(), Toast.LENGTH_LONG).show();
        } else {
            // Reached when the listing failed without any error text.
            Toast.makeText(getActivity(), getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        }

        // currentPath changed only if the listing succeeded, so after a failure the views keep the
        // previous directory.
        updateViews(currentPath);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlatformAdded(FlagEvent event) {
        // Reloads from the root.
        presenter.enqueueListFiles("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileClickedEvent(FlagWrapperEvent event) {
        // At the root this gives "/name", because currentPath is "".
        String serverPath = currentPath + "/" + event.getFlag().getName();
        String modifiedDate = event.getFlag().getFormattedDate();

        if (event.getFlag().getType().equals("dir")) {
            presenter.enqueueListFiles(serverPath);
            showProgress(true);
        } else {
            // The local copy is looked up by server path and modified date, so a server file with
            // a different date finds no match and goes to the download dialog.
            FileModel foundModel = FileRepository.findByPathAndServer(serverPath, modifiedDate);
            if (foundModel != null) {
                try {
                    // The last open time is stored before the file is opened, even if opening then
                    // fails.
                    foundModel.lastOpenTime = new Date();
                    FileRepository.save(foundModel);
                    FileOpener.open(getActivity(), new File(foundModel.localPath));
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), R.string.unexpected_error, Toast.LENGTH_SHORT).show();
                }
                // Returning here skips the updateViews call below.
                return;
            } else {
                showDownloadDialog(serverPath, event.getFlag().getType().equals("dir"), event.getFlag().getFormattedDate(), false, event.getFlag().size);
            }
        }
        updateViews(serverPath);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileButtonClicked(MessageEvent event) {
        // The event text is used as the path to list and to set the views from.
        presenter.enqueueListFiles(event.getText());
        showProgress(true);
        updateViews(event.getText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileLongClicked(FlagUpdateEvent event) {
        String serverPath = currentPath + "/" + event.getFlag().getName();
        String modifiedDate = event.getFlag().getFormattedDate();
        float fileSize = event.getFlag().size;

        // Long presses at the root show a toast and open no dialog.
        if (currentPath.equals("")) {
            Toast.makeText(getContext(), R.string.no_action, Toast.LENGTH_SHORT).show();
        } else {
            // Paths that PathUtils does not mark editable get no dialog and no message.
            if (PathUtils.isEditablePath(serverPath)) {
                FileActionDialog dialog =
                        FileActionDialog.newInstance(serverPath, event.getFlag().getType().equals("dir")
                                , modifiedDate, fileSize);
                dialog.show(getFragmentManager(), "FileOperationsDialog");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileRemoved(DeleteResultEvent event) {
        if (event.isSuccess()) {
            presenter.enqueueListFiles(currentPath);
        } else {
            // Error codes that match a string resource name are shown as the localized text.
            Toast.makeText(getContext(), translateString(getActivity(), event.getError(), "string"), Toast.LENGTH_SHORT).show();
        }
        updateViews(currentPath);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFolderCreated(RequestResultEvent event) {
        if (event.isSuccess()) {
            presenter.enqueueListFiles(currentPath);
        } else {
            Toast.makeText(getContext(), translateString(getActivity(), event.getError(), "string"), Toast.LENGTH_SHORT).show();
        }
        updateViews(currentPath);
    }

    /**
     * Looks up str as a resource name of the given type in the app package. getIdentifier returns
     * 0 when there is no match, so the input comes back unchanged, and any exception also returns
     * the input.
     */
    public static String translateString(Context context, String str, String type_to_translate) {
        String sourceName;
        try {
            sourceName = str;
            int id = context.getResources().getIdentifier(sourceName, type_to_translate, context.getPackageName());
            if (id != 0) sourceName = context.getString(id);
        } catch (Exception e) {
            sourceName = str;
            Log.e("Translation ", e.getMessage());
        }
        return sourceName;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDownloaded(DownloadProgressEvent event) {
        // showDownloadDialog does nothing when the event reports a directory.
        showDownloadDialog(event.getPath(), event.isDirectory(), event.getDate(), event.isOffline(), event.getSize());
        // The version label and buttons follow currentPath, not the downloaded file's path.
        updateViews(currentPath);
    }

    /**
     * Returns "" if the package info lookup fails.
     */
    public String getVersionName() {
        String verionName = "";
        PackageManager manager = getActivity().getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(
                    getActivity().getPackageName(), 0);
            verionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verionName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the code used by openFilePicker, and 1337 is the code used by openCamera.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                // The content Uri is turned into a file path, and the request body reads the file
                // from that path.
                String path = PathUtils.getPath(getContext(), uri);
                File file = new File(path);
                // The MIME type comes from the content resolver for the picked Uri, not from the
                // file name.
                MediaType uploadFileType = MediaType.parse(getContext().getContentResolver().getType(data.getData()));
                RequestBody uploadFile = RequestBody.create(uploadFileType, file);
                MultipartBody.Part uploadFileMultipart;
                // The multipart field name is "upload_file", and the original file name is kept.
                uploadFileMultipart = MultipartBody.Part.createFormData("upload_file", file.getName(), uploadFile);
                presenter.enqueueUpload(uploadFileMultipart, currentPath);
                UploadDialogFragment dialog = UploadDialogFragment.newInstance(currentPath);
                // The dialog cannot be dismissed by the user.
                dialog.setCancelable(false);
                dialog.show(getFragmentManager(), "file_upload_dialog_fragment");
            }
        } else if (requestCode == 1337 && resultCode == Activity.RESULT_OK) {
            saveCapturedPhoto();
        }
    }

    /**
     * Rewrites the camera file in place as a JPEG at quality 80, with the EXIF rotation applied to
     * the pixels, then uploads it. Any exception skips the upload with the unexpected-error toast.
     */
    public void saveCapturedPhoto() {
        // Tells observers of the photo Uri that its content has changed before the file is
        // rewritten.
        getActivity().getContentResolver().notifyChange(photoUri, null);
        try {
            // If decoding fails, the null bitmap throws at compress and control goes to the catch
            // below.
            Bitmap bitmap = decodeRotatedBitmap(photoFile.getAbsolutePath());
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
            byte[] byteArray = outStream.toByteArray();
            // Overwrites the original camera file with the re-encoded bytes.
            FileOutputStream fos = new FileOutputStream(photoFile);
            fos.write(byteArray);
            fos.flush();
            fos.close();
            uploadFile(photoFile);
        } catch (Exception e) {
            // Unable to rotate image
            Toast.makeText(getContext(), R.string.unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    public Bitmap decodeRotatedBitmap(String photoPath) {
        // Stays 0 for any other EXIF orientation and when the EXIF data cannot be read.
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(photoPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            // Do Nothing
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without loading any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        int imageSize = imageHeight * imageWidth;

        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // Above 3145728 pixels each side is halved: a 4000x3000 image has 12,000,000 pixels and
        // decodes at 2000x1500, a quarter of the memory.
        o2.inSampleSize = imageSize > 3145728 ? 2 : 1;
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, o2);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(rotate);
        // Applies the EXIF rotation to the pixels, so a 90-degree case swaps width and height. The
        // filter flag smooths the resampling.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    private void uploadFile(File file) {
        // The type is taken from photoUri, the FileProvider Uri of the same file.
        MediaType uploadFileType = MediaType.parse(getContext().getContentResolver().getType(photoUri));
        RequestBody uploadFile = RequestBody.create(uploadFileType, file);
        MultipartBody.Part uploadFileMultipart;
        uploadFileMultipart = MultipartBody.Part.createFormData("upload_file", file.getName(), uploadFile);
        presenter.enqueueUpload(uploadFileMultipart, currentPath);
        UploadDialogFragment dialog = UploadDialogFragment.newInstance(currentPath);
        dialog.setCancelable(false);
        dialog.show(getFragmentManager(), "file_upload_dialog_fragment");
    }

    public void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can take the picture, nothing happens and no message is shown.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Without a file for the photo there is nothing to hand to the camera.
                Toast.makeText(getContext(), R.string.unexpected_error, Toast.LENGTH_SHORT).show();
                return;
            }

            // FileProvider needs this authority, package name + ".share", to match the provider
            // the app declares.
            photoUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".share", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Add permission for camera and gallery

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    takePictureIntent.setClipData(ClipData.newUri(getActivity().getContentResolver(), "A photo", photoUri));
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        getActivity().grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                }
            } else {
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // The result comes back to onActivityResult with request code 1337.
            startActivityForResult(takePictureIntent, 1337);
        }
    }

    private File createImageFile() throws IOException {
        // The timestamp goes into the name prefix. createTempFile then appends a unique part and
        // ".jpg", so two photos taken in the same second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. 101 and 102 are the codes that onClick passes to
        // ensurePermission for the camera and for file upload.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 101)
                openCamera();
            else if (requestCode == 102)
                openFilePicker();
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.activate_permission), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only if the permission is already granted. Otherwise it starts the request and
     * returns false, and the action resumes in onRequestPermissionsResult once the user grants it.
     */
    public boolean ensurePermission(String permissionName, int requestFlag) {
        if (ContextCompat.checkSelfPermission(getActivity(), permissionName) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permissionName}, requestFlag);
        } else return true;

        return false;

    }

    /**
     * Drops the last segment: "/docs/a" becomes "/docs", and "/docs" becomes "", because
     * lastIndexOf gives 0. currentPath itself changes only when the listing event arrives.
     */
    public void navigateUp() {
        String path = "";
        if (currentPath.contains("/")) {
            path = currentPath.substring(0, currentPath.lastIndexOf("/"));
        }
        presenter.enqueueListFiles(path);
        updateViews(path);
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * A dialog appears only for files that are not directories.
     */
    private void showDownloadDialog(String path, boolean isDirectory, String modifiedDate, boolean isOffline, float fileSize) {
        if (!isDirectory) {
            DownloadDialogFragment dialog =
                    DownloadDialogFragment.newInstance(path, modifiedDate, isOffline, fileSize);
            dialog.setCancelable(false);
            dialog.show(getFragmentManager(), "FileDownloadProgresslDialog");
        }
    }

    @Override
    public void onRefresh() {
        // Lists the same directory again. onFilesLoadedEvent stops the refresh spinner.
        presenter.enqueueListFiles(currentPath);
        updateViews(currentPath);
    }

    @Override
    public void onClick(View view) {
        // Buttons are compared by reference against the binding's views.
        if (view == binding.uploadFileButton) {
            if (ensurePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 102))
                openFilePicker();
        } else if (view == binding.uploadCameraButton) {
            if (ensurePermission(Manifest.permission.CAMERA, 101))
                openCamera();
        } else if (view == binding.createFolderButton)
            showCreateFolderDialog();
        // Runs after every click, including one that only asked for a permission.
        updateViews(currentPath);
    }

    private void updateViews(String path) {
        // The version label is visible only at the root, and INVISIBLE keeps its layout space
        // elsewhere.
        if (path.equals("")) {
            binding.versionInfo.setVisibility(View.VISIBLE);
        } else {
            binding.versionInfo.setVisibility(View.INVISIBLE);
        }

        // Action buttons show only where PathUtils allows edits.
        if (!PathUtils.isEditablePath(path)) {
            binding.actionButtons.setVisibility(View.INVISIBLE);
        } else {
            binding.actionButtons.setVisibility(View.VISIBLE);
        }
    }

    private void openFilePicker() {
        Intent photoPickerIntent = new Intent();
        // Any MIME type is accepted, but only content that can be opened as a stream.
        photoPickerIntent.setType("*/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(photoPickerIntent, 1000);
    }

    /**
     * An empty name is rejected with a toast; no other validation happens here. The name is
     * appended to currentPath and passed to enqueueCreateFolder.
     */
    private void showCreateFolderDialog() {
        final EditText input = new EditText(getContext());
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getContext());
        }
        builder.setTitle(getResources().getString(R.string.create_folder_dialog_title));
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String value = input.getText().toString();
                if (!value.isEmpty()) {
                    // At "/docs", the name "new" gives "/docs/new". At the root, it gives "/new".
                    String path = currentPath + "/" + value;
                    presenter.enqueueCreateFolder(path);
                } else {
                    Toast.makeText(getContext(), R.string.invalid_name_format, Toast.LENGTH_SHORT).show();
                }
            }
        });
        input.setTextColor(Color.WHITE);
        builder.setView(input);
        builder.setIcon(R.mipmap.ic_rename);
        builder.show();
    }

    /**
     * On a touch-down while the menu is expanded, the menu collapses if the touch's raw screen
     * coordinates fall outside its global visible rectangle. Other actions, and touches inside the
     * menu, are ignored.
     */
    public void dismissFabOnTouchOutside(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (binding.actionButtons.isExpanded()) {
                Rect outRect = new Rect();
                binding.actionButtons.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY()))
                    binding.actionButtons.collapse();
            }
        }
    }

    @Override
    public void onMenuExpanded() {
        // On a path that is not editable, an expanded menu is closed at once with a toast.
        if (!PathUtils.isEditablePath(currentPath)) {
            binding.actionButtons.collapseImmediately();
            Toast.makeText(getContext(), getResources().getString(R.string.upload_forbidden), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMenuCollapsed() {
    }
}
