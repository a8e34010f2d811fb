/*
 * Shows the signed-in user's profile as a six-row list and drives the edit behind each row. Sex
 * and birthday choices are written into the user object held by GApp, then passed to the host
 * AccountInfoActivity through editUserInfo with a type code. The host is expected to call
 * editSuccess with that code, which refreshes the matching row. A new avatar comes from the camera
 * or the gallery, goes through the crop activity, which writes into uploadFilePath, and that file
 * is handed to the host's uploadPhoto. initData must run before initListener, because the listener
 * is attached to the adapter that initData builds.
 */
package com.meltelor.danaai.module.cominfo;

import app.ui.listener.ItemClickListener;
import app.ui.listener.PickMediaListener;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.meltelor.danaai.dialog.CommonBottomDialog;
import com.meltelor.danaai.module.security.account.ManagerAccountActivity;
import com.meltelor.danaai.request.local.db.User;
import com.alritro.repository.mvp.base.BaseActivity;
import com.alritro.repository.mvp.base.BaseFragment;
import com.alritro.repository.util.StringUtils;
import com.alritro.repository.util.ThreadPoolUtils;
import com.alritro.repository.util.FileUtils;
import com.alritro.repository.util.DateUtils;

import app.dialog.TimeSelectDialog;

import permission.PermissionCallback;

import app.profile.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import app.util4.MediaPicker;

import app.theme.SkinManager;

public class PersonalInfoFragment extends BaseFragment implements PickMediaListener {
    public static final String TAG = "PersonalInfoFragment";
    public RecyclerView recyclerView;

    public CompanyInfoAdapter adapter;

    /**
     * A single fixed cache file is shared by the camera capture, the crop output and the upload,
     * so each new avatar overwrites it. It is set by initPhotoPath, which initViews calls.
     */
    public String uploadFilePath;
    public MediaPicker pickMediaHelper;

    /**
     * Both launchers are registered in initListener and unregistered in onDestroy. They must exist
     * before takePicture or startCrop is called.
     */
    public ActivityResultLauncher<Intent> takePictureLauncher;
    public ActivityResultLauncher<Intent> cropLauncher;
    /**
     * Dialogs are built on first show and then reused. The sex and avatar dialogs null their own
     * fields through the callback passed when they are built, so the next show rebuilds them. The
     * birthday dialog is kept for the fragment's whole life.
     */
    public TimeSelectDialog birthdayDialog;
    public CommonBottomDialog sexDialog;
    public CommonBottomDialog avatarDialog;

    /**
     * Static accessor that the avatar dialog's anonymous listener uses to reach the picker.
     */
    public static MediaPicker getPickMediaHelper(PersonalInfoFragment fragment) {
        return fragment.pickMediaHelper;
    }

    /**
     * Type codes and row indexes are not in the same order: code 0 is the avatar (row 0), 1 the
     * name (row 1), 2 sex (row 4), 3 birthday (row 5), 4 phone (row 2) and 5 email (row 3). Each
     * branch rereads the user from GApp, so the row shows whatever the edit stored. An unknown
     * code only triggers the redraw.
     */
    private void updateInfoItem(int type) {
        User user = GApp.getIns().getUser_2();
        if (type == 0) {
            adapter.getDatas().get(0).setPhotoUrl(user.getAvatar());
        } else if (type == 1) {
            adapter.getDatas().get(1).setText(user.getRealName());
        } else if (type == 2) {
            // Same sex display rule as initData: an empty value shows not set, the string 1 shows
            // male, 2 shows female, and any other value also shows male.
            String sex = user.getSex();
            String showSex;
            if (StringUtils.isEmpty(sex)) {
                showSex = getString(R.string.did_not_set);
            } else if ("1".equals(sex)) {
                showSex = getString(R.string.male);
            } else if ("2".equals(sex)) {
                showSex = getString(R.string.female);
            } else {
                showSex = getString(R.string.male);
            }
            adapter.getDatas().get(4).setText(showSex);
        } else if (type == 3) {
            String birthday = user.getBirthday();
            if (StringUtils.isEmpty(birthday)) {
                birthday = getString(R.string.did_not_set);

            }
            adapter.getDatas().get(5).setText(birthday);
        } else if (type == 4) {
            String newPhone = GApp.getIns().getUser_2().getPhone();
            adapter.getDatas().get(2).setText(StringUtils.formatPhone(newPhone));
        } else if (type == 5) {
            String newEmail =
                    GApp.getIns().getUser_2().getEmail();
            adapter.getDatas().get(3).setText(newEmail);
        }

        // The whole list is redrawn because the row objects were changed in place.
        adapter.notifyDataSetChanged();
    }

    /**
     * The camera wrote into uploadFilePath, so the crop both reads from and writes back to that
     * same file. A cancelled capture does nothing.
     */
    private void onTakePictureResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        if (resultCode == getActivity().RESULT_OK) {
            startCrop(uploadFilePath);
        }
    }

    private void uploadCroppedPhoto() {
        ((AccountInfoActivity) getActivity()).uploadPhoto(new File(uploadFilePath));
    }

    /**
     * Only a successful crop leads to an upload. The upload is posted 500 ms later on the main
     * thread through the recycler view, and it sends whatever the crop wrote into uploadFilePath.
     */
    private void onCropResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        if (resultCode == getActivity().RESULT_OK) {
            recyclerView.postDelayed(this::uploadCroppedPhoto, 500);
        }
    }

    /**
     * position is the row index built in initData. The avatar, sex and birthday rows open pickers
     * here, the name row opens its editor, and rows 2 and 3 (phone and email) both open the
     * account manager.
     */
    private void onInfoRowClick(View view, int position, PhotoItem entity) {

        if (position == 0) {
            showAvatarPicker();
        } else if (position == 1) {
            startActivity(new Intent(getActivity(), EditNickNameActivity.class));
        } else if (position == 2 || position == 3) {
            startActivity(new Intent(getContext(), ManagerAccountActivity.class));
        } else if (position == 4) {
            showSexPicker();
        } else if (position == 5) {
            showBirthdayPicker();
        }

    }


    private void onImagePathReady(String imagePath) {
        startCrop(imagePath);
    }

    /**
     * Runs on the single-thread pool started from onPickMediaSuccess, so the file work stays off
     * the main thread; only the crop launch is posted back to it. From Android Q on, the URI is
     * copied by FileUtils.copyUri2Cache under the name from uriToFileNameApiQ. If that name is
     * empty, the last path segment is used instead; for example, a path ending in /media/42 gives
     * 42. Older releases resolve the URI straight to a file path.
     */
    private void handleSelectedUri(Uri uri) {
        String imagePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String fileName = FileUtils.uriToFileNameApiQ(getActivity().getApplicationContext(),
                    uri);
            if (StringUtils.isEmpty(fileName)) {
                fileName = uri.getPath();
                fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
            }
            File copyFile = FileUtils.copyUri2Cache(uri, fileName);
            imagePath = copyFile.getPath();
        } else {
            imagePath = FileUtils.getPath(getActivity(), uri);
        }

        getActivity().runOnUiThread(() -> onImagePathReady(imagePath));
    }


    /**
     * 生日选择回调
     */
    private void onBirthdaySelected(long birthday) {
        // The picked millisecond time is stored on the cached user as a yyyy-MM-dd string before
        // the host is asked to save it. Code 3 is the one editSuccess maps to the birthday row.
        GApp.getIns().getUser_2().setBirthday(DateUtils.transferLongToFormat(birthday, "yyyy-MM-dd"));
        ((AccountInfoActivity) getActivity()).editUserInfo(3);
    }


    /**
     * 裁剪图片
     */
    public final void startCrop(String path) {
        // The source is either a gallery copy or uploadFilePath itself after a capture, but the
        // result is always written to uploadFilePath.
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri pic = FileProvider.getUriForFile(getActivity(), FileUtils.getFileProviderAuthority(), new File(path));
        Uri outPic = FileProvider.getUriForFile(getActivity(), FileUtils.getFileProviderAuthority(),
                new File(uploadFilePath));
        // Grant flags cover the intent's data URI and its ClipData URIs. That is why the output
        // URI is also put into ClipData below: the EXTRA_OUTPUT extra alone would not carry write
        // access to the crop app.
        int flag = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        int writeFlag = Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        intent.addFlags(flag);
        intent.addFlags(writeFlag);
        if (pic == null || outPic == null) {
            return;
        }

        intent.putExtra("noFaceDetection", true);
        intent.setDataAndType(pic, "image/*");
        intent.putExtra("crop", true);
        // Huawei devices get a different aspectX and aspectY pair; all other devices get 1 and 1,
        // a square crop.
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }

        ClipData clipData = ClipData.newRawUri("", outPic);
        intent.setClipData(clipData);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPic);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("scale", true);
        intent.putExtra("circleCrop", false);
        intent.putExtra("scaleUpIfNeeded", true);
        // With return-data false, the cropped image comes back only through the output file, not
        // as a bitmap in the result intent.
        intent.putExtra("return-data", false);
        cropLauncher.launch(intent);
    }


    /**
     * 生日选择器
     */
    public final void showBirthdayPicker() {
        // The selection listener is attached once, when the dialog is first built, and the same
        // dialog is shown on later calls.
        if (birthdayDialog == null) {
            birthdayDialog = new TimeSelectDialog(getActivity());
            birthdayDialog.setOnSelectTimeListener((birthday) -> {
                onBirthdaySelected(birthday);
            });
        }
        birthdayDialog.show();
    }

    /**
     * Passed to the dialog as a Kotlin callback returning Unit. Clearing the field makes the next
     * showSexPicker build a fresh dialog.
     */
    private Unit clearSexDialog() {
        sexDialog = null;
        return null;
    }

    private Unit clearAvatarDialog() {
        avatarDialog = null;
        return null;
    }

    /**
     * 底部选择器_性别
     */
    public final void showSexPicker() {
        // chooseType is fixed when the dialog is built, which is why the dialog is rebuilt after
        // each clear. It preselects index 0 for the string 1, index 1 for 2, and -1 (no selection)
        // for anything else.
        if (sexDialog == null) {
            List<String> items = new ArrayList<>();
            items.add(getString(R.string.male));
            items.add(getString(R.string.female));

            int chooseType;
            if (Objects.equals(GApp.getIns().getUser_2().getSex(), "1")) {
                chooseType = 0;
            } else if (Objects.equals(GApp.getIns().getUser_2().getSex(), "2")) {
                chooseType = 1;
            } else {
                chooseType = -1;
            }
            sexDialog = new CommonBottomDialog(getString(R.string.select_sex), chooseType, items, new ItemClickListener<String>() {
                @Override
                public void onItemClick(@NonNull View view, String item) {

                }

                @Override
                public void onItemClick(@NonNull View view, int type, String item) {

                    String sex;
                    // Index 0 is male and is saved as 1; any other index is saved as 2. Code 2
                    // tells the host, and then editSuccess, to refresh the sex row.
                    if (type == 0) {
                        sex = "1";
                    } else {
                        sex = "2";
                    }
                    GApp.getIns().getUser_2().setSex(sex);
                    ((AccountInfoActivity) getActivity()).editUserInfo(2);
                }
            }, true, this::clearSexDialog);
        }
        sexDialog.show(requireActivity().getSupportFragmentManager(), getString(R.string.select_sex));
    }

    /**
     * 底部选择器_头像选择
     */
    public final void showAvatarPicker() {
        if (avatarDialog == null) {
            List<String> items = new ArrayList<>();
            items.add(getString(R.string.photograph));
            items.add(getString(R.string.from_gallery));
            avatarDialog = new CommonBottomDialog(getString(R.string.upload_profile_photo), -1, items, new ItemClickListener<String>() {
                @Override
                public void onItemClick(@NonNull View view, String item) {

                }

                @Override
                public void onItemClick(@NonNull View view, int type, String item) {
                    // The camera starts only after the CAMERA permission request succeeds. The
                    // gallery choice goes through the media picker, whose result arrives in
                    // onPickMediaSuccess.
                    if (type == 0) {//拍摄
                        ((BaseActivity) getActivity()).doPermissionRequest(Manifest.permission.CAMERA,
                                new PermissionCallback() {
                                    @Override
                                    public void onRequestPermissionSuccess() {
                                        takePicture();
                                    }
                                });
                    } else if (type == 1) {
                        getPickMediaHelper(PersonalInfoFragment.this).selectImage(200002);
                    }
                }
            }, true, this::clearAvatarDialog);
        }
        avatarDialog.show(requireActivity().getSupportFragmentManager(), getString(R.string.upload_profile_photo));
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_info;
    }

    @Override
    public void initListener() {
        // Registers both result launchers here, and sets the row click listener on the adapter,
        // which must already exist from initData.
        takePictureLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (result) -> onTakePictureResult(result));
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (result) -> onCropResult(result));
        adapter.setOnItemClickListener((View view, int position, PhotoItem entity) -> {
            onInfoRowClick(view, position, entity);
        });
    }

    @Override
    public void initViews(View view, Bundle inInstance) {
        // The picker is registered against the host activity with 9 and this fragment as its
        // listener. Results arrive in onPickMediaSuccess or onPickMediaFail.
        pickMediaHelper = new MediaPicker();
        pickMediaHelper.registerPickMedia(((AppCompatActivity) getActivity()), 9, this);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Sets uploadFilePath, which takePicture and startCrop both rely on.
        initPhotoPath();
    }

    public void editSuccess(int type) {
        // Called by the host after a save. The row is refreshed 500 ms later from the user object
        // in GApp.
        recyclerView.postDelayed(() -> updateInfoItem(type), 500);

    }


    @Override
    public void initData(){
        User user = GApp.getIns().getUser_2();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // labels and texts are parallel arrays of equal length. Index i is row i and the position
        // passed to onInfoRowClick.
        int[] labels = {R.string.upload_profile_photo,
                R.string.username,
                R.string.login_account,
                R.string.login_email,
                R.string.sex,
                R.string.birthday};
        // Uses the same sex display rule as updateInfoItem, so a later refresh matches the first
        // render.
        String sex = user.getSex();
        String birthday = user.getBirthday();

        String showSex;
        if (StringUtils.isEmpty(sex)) {
            showSex = getString(R.string.did_not_set);
        } else if ("1".equals(sex)) {
            showSex = getString(R.string.male);
        } else if ("2".equals(sex)) {
            showSex = getString(R.string.female);
        } else {
            showSex = getString(R.string.male);
        }
        if (StringUtils.isEmpty(birthday)) {
            birthday = getString(R.string.did_not_set);
        }
        String email = GApp.getIns().getUser_2().getEmail();
        Log.d(TAG, "email: " + email);
        String[] texts = {
                user.getRealName(),
                user.getRealName(),
                StringUtils.formatPhone(user.getPhone()),
                user.getEmail(),
                showSex,
                birthday,
        };
        List<PhotoItem> listDatas = new ArrayList<>();
        // Row 0 is type 2 and carries the avatar URL; every other row is a type 1 text row.
        for (int i = 0; i < labels.length; i++) {

            PhotoItem photoItem = new PhotoItem();
            if (i == 0) {
                photoItem.setType(2);
                photoItem.setPhotoUrl(user.getAvatar());
            } else {
                photoItem.setType(1);
            }
            photoItem.setTitle(getString(labels[i]));
            photoItem.setText(texts[i]);
            listDatas.add(photoItem);

        }
        // The adapter exists only from here on, and both updateInfoItem and the click listener set
        // in initListener use it.
        adapter = new CompanyInfoAdapter(getActivity(), listDatas);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        // Releases the picker from initViews and the two launchers registered in initListener.
        pickMediaHelper.onDestroy();
        takePictureLauncher.unregister();
        cropLauncher.unregister();
        super.onDestroy();
    }

    @Override
    public void onPickMediaSuccess(@NonNull List<? extends Uri> list, int requestCode, boolean isSingle) {
        // Only the first URI is used, so the list must not be empty.
        Uri uris = list.get(0);
        ThreadPoolUtils.getSinglePool().execute(() -> handleSelectedUri(uris));
    }

    @Override
    public void onPickMediaFail(int requestCode) {

    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // The background is looked up through SkinManager by the name bg_item_page, so it follows
        // the current skin.
        int bgId = SkinManager.INSTANCE.getDrawableId(getContext(),"bg_item_page");
        recyclerView.setBackgroundResource(bgId);
    }

    //----------------------------------------功能函数------------------------------------------------------------------

    public final void initPhotoPath() {
        // The file name is fixed, so each capture or crop replaces the previous image.
        uploadFilePath = getContext().getExternalCacheDir() + File.separator + "upload_common.jpg";
    }

    /**
     * Write access is granted so the camera app can save into uploadFilePath through the
     * FileProvider URI. onTakePictureResult then starts the crop.
     */
    public void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        int writeFlag = Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        int flag = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        intent.addFlags(writeFlag);
        intent.addFlags(flag);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(getActivity(), FileUtils.getFileProviderAuthority(),
                        new File(uploadFilePath)));
        takePictureLauncher.launch(intent);
    }

}
