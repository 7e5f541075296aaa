/*
 * Lets the user name a face and pick a photo for it, then hands both back to the caller as an
 * activity result. Picking starts PhotoSelectActivity for a result under a fixed request code.
 * onActivityResult stores the returned path in imgUrl and previews it, and saveImg reads imgUrl
 * together with the typed name. Save can only succeed after a non-empty path has come back, so the
 * pick must happen before the save.
 */
package com.md.smart.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.photo.select.PhotoSelectActivity;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;

import java.io.File;

public class NewAddFaceActivity extends MVPBaseActivity {
    @BindView(R.id.titleView)
    public TitleView titleView;
    @BindView(R.id.face_name)
    public EditText faceName;
    @BindView(R.id.face_img)
    public ImageView faceImg;
    /**
     * Holds the path of the picked photo. It stays empty until a pick returns a path, and every
     * later pick overwrites it, including one that returns nothing.
     */
    private String imgUrl="";
    private static final  int mRequestCode=9999;
    private String face_name;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_face;
    }

    @Override
    protected void onCreate() {
        initTitle();
    }

    private void initTitle() {
        titleView.setMiddleTextView("人脸");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }
/**
 * Checks the name before the photo, so when both are missing only the name toast appears. On
 * success the caller receives the extras faceName and imagePath with RESULT_OK.
 */
@OnClick(R.id.save)
    public void saveImg(){

         face_name = faceName.getText().toString();
        if (TextUtils.isEmpty(face_name)){
            ToastUtils.show(NewAddFaceActivity.this,"请输入人脸名称");
            return;
        }
        if (!TextUtils.isEmpty(imgUrl)){
            Intent data = new Intent();
            data.putExtra("faceName", face_name);
            data.putExtra("imagePath", imgUrl);
            setResult(RESULT_OK, data);
            finish();
        }else {
            ToastUtils.show(NewAddFaceActivity.this, "请选择图片");
        }
}


@OnClick(R.id.select_photo)
public void selectPhoto(){
    Intent intent = new Intent( this, PhotoSelectActivity.class);
    intent.putExtra("Type", 0);
    intent.putExtra("getPhotoType", 2);
    startActivityForResult(intent,mRequestCode);
}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any reply that carries data under this request code
        // replaces imgUrl. A null path counts as empty for TextUtils.isEmpty and lands in the
        // failure toast.
        if (null != data && mRequestCode == requestCode) {
            imgUrl = (String) data.getSerializableExtra("image_path");
            if (TextUtils.isEmpty(imgUrl)) {
                ToastUtils.show(this, "拍摄失败，请重新拍照");
            } else {
                File file = new File(imgUrl);
                faceImg.setImageURI(Uri.fromFile(file));

            }
        }
    }
}
