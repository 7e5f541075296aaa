/*
 * Lists, adds, renames and deletes face entries through FaceRecognitionUtils, and mirrors adds and
 * deletes to the server through BaseApi. Replies to those calls reach onHandler as JSON text under
 * what 225, and are dispatched by their method field. Any successful add, delete or rename
 * triggers getList to reload. Adding runs as a chain: clickAddFace checks the cap, getMaxNumber
 * fetches a face id, NewAddFaceActivity returns an image path and name, uploadImage imports the
 * image, and the import reply registers the id and name with the server. The fields faceId,
 * faceName and deletePosition carry values between these asynchronous steps.
 */
package com.md.smart.home.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtetia.lib.base.net.HttpRequest;
import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.LoadingDialog;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.adapter.FaceListAdapter;
import com.md.smart.home.api.BaseApi;
import com.md.smart.home.api.req.AddFaceIdReq;
import com.md.smart.home.api.req.GetLockConfignumbermaxreq;
import com.md.smart.home.api.rsp.GetTerminalListRsp;
import com.md.smart.home.view.EditNameDialog;
import com.md.video.beans.FaceListResultBean;
import com.md.video.beans.InitFaceResultBean;
import com.md.video.tools.Base64Utils;
import com.md.video.tools.FaceRecognitionUtils;
import com.md.video.tools.RegularUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceListActivity extends BaseFaceActivity {

    private static final int mRequestCode = 9999;
    private FaceListAdapter adapter;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, so the adapter
     * always sees this same instance.
     */
    private ArrayList<FaceListResultBean.ResultDTO.FaceRcgListDTO> showList;
    private LoadingDialog loadingDialog;
    private GetTerminalListRsp getTerminalListRsp;
    /**
     * Set from the getLockConfignumbermax result and later used for both the image import and the
     * server add request.
     */
    private String faceId;
    private String faceName;
    /**
     * Written on the delete worker thread and read when the delete reply arrives, to find which
     * entry's id to send to the server.
     */
    int deletePosition;


    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.listview)
    public ListView listView;
    private EditNameDialog editNameDialog;
    // The edit dialog is reused, so the item being edited is kept here
    private int editPosition;

    @Override
    protected int getContentView() {
        return R.layout.activity_face_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // A missing record is replaced by an empty one, so that later getTid calls have an object
        // to call on.
        getTerminalListRsp = (GetTerminalListRsp) getIntent().getSerializableExtra("getTerminalListRsp");
        if (getTerminalListRsp == null) {
            getTerminalListRsp = new GetTerminalListRsp();
        }
        loadingDialog = new LoadingDialog(this);
        initTitle();
        setAdapter();
        getList();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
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

    private void setAdapter() {
        showList = new ArrayList<>();
        adapter = new FaceListAdapter(this, showList, new FaceListAdapter.DeleteListener() {
            @Override
            public void delete(int position) {
                // The loading dialog stays up until any what-225 message reaches onHandler.
                loadingDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        deletePosition=position;
                        FaceRecognitionUtils.deleteFacerct(0, showList.get(position).getFaceRcgID(), showList.get(position).getFaceID());
                    }
                }).start();

            }

            @Override
            public void edit(int position) {
                editName(position);
            }
        });
        listView.setAdapter(adapter);
    }

    private void editName(int position) {
        // The dialog and its callback are created only once, so the callback reads this field
        // rather than a captured position. Every open must therefore update it.
        editPosition = position;
        if (editNameDialog == null) {
            editNameDialog = new EditNameDialog(this, new EditNameDialog.EditCallBack() {
                @Override
                public void edit(String name) {
                    FaceListResultBean.ResultDTO.FaceRcgListDTO face = showList.get(editPosition);
                    // Sends the entry's existing id, gender, age and image with the new name. The
                    // reply comes back as ivp_facercg_face_rcg_mod.
                    FaceRecognitionUtils.modifyFacercg(0, face.getFaceRcgID(), face.getFaceID(), name, face.getGender(), face.getAge(), face.getJpegBase64());

                }
            });
        }
        editNameDialog.show();
    }

    private void getList() {
        // The list is emptied and the adapter refreshed before the request goes out, so the screen
        // shows no faces until the list reply refills it.
        if (showList != null) {
            showList.clear();
        }
        adapter.notifyDataSetChanged();
        // Builds the same fixed key that uploadImage builds, then passes its disk hash along with
        // the request.
        String hashKey= "admin"+"storage_get_info";
        String md5Str = RegularUtil.hashKeyForDisk(hashKey+"");
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                FaceRecognitionUtils.getFacercgList(0, "", "", 1, 20, 1, md5Str, "admin");
            }
        }).start();

    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        // Every message with what 225 closes the loading dialog first, whichever request it
        // answers.
        if (what == 225) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // A null or empty payload is treated as a failed request, and only a toast is shown.
            if (obj != null && !"".equalsIgnoreCase(obj.toString())) {
                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    // Import reply: on error code 0 the list is reloaded and faceName and faceId
                    // are posted with the device tid. The server response is not checked.
                    if ("ivp_facercg_import_jpeg".equalsIgnoreCase(jsonObject.getString("method"))) {
                        InitFaceResultBean bean = com.alibaba.fastjson.JSONObject.parseObject(obj.toString(), InitFaceResultBean.class);
                        if (bean.getError().getErrorcode() == 0) {
                            Toast.makeText(this, "导入人脸成功", Toast.LENGTH_SHORT).show();
                            getList();
                            AddFaceIdReq req = new AddFaceIdReq();
                            req.setFacedesc(faceName);
                            req.setFaceid(faceId);
                            req.setTid(getTerminalListRsp.getTid());
                            BaseApi.getInstance().addFace(req, new HttpRequest.NetRsponseListener<String>() {
                                @Override
                                public void onSuccessful(String result) {

                                }

                                @Override
                                public void onEnd() {

                                }
                            });
                        } else {
                            Toast.makeText(this, bean.getError().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // List reply: a null or empty face list leaves showList empty after the clear
                    // in getList.
                    if ("ivp_facercg_get_face_rcg_list".equalsIgnoreCase(jsonObject.getString("method"))) {

                        Log.e("-------  faceList", "------hhhh");
                        FaceListResultBean bean = com.alibaba.fastjson.JSONObject.parseObject(obj.toString(), FaceListResultBean.class);
                        FaceListResultBean.ResultDTO resultDTO = bean.getResult();
                        // A reply without a result shows a toast and stops. The list stays empty,
                        // as getList left it.
                        if (resultDTO == null) {
                            ToastUtils.show(this, "获取人脸失败");
                            return;
                        }
                        List<FaceListResultBean.ResultDTO.FaceRcgListDTO> faceRcgList = resultDTO.getFaceRcgList();

                        if (faceRcgList != null && faceRcgList.size() > 0) {
                            showList.addAll(faceRcgList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Delete reply. The face id is read from showList at deletePosition before
                    // getList clears it; reversing that order would make the lookup fail.
                    if ("ivp_facercg_face_rcg_del".equalsIgnoreCase(jsonObject.getString("method"))) {
                        InitFaceResultBean bean = com.alibaba.fastjson.JSONObject.parseObject(obj.toString(), InitFaceResultBean.class);
                        if (bean.getError().getErrorcode() == 0) {
                            Toast.makeText(this, "删除人脸成功", Toast.LENGTH_SHORT).show();
                            AddFaceIdReq req = new AddFaceIdReq();
                            req.setFaceid(showList.get(deletePosition).getFaceID());
                            req.setTid(getTerminalListRsp.getTid());
                            BaseApi.getInstance().deleteFace(req, new HttpRequest.NetRsponseListener<String>() {
                                @Override
                                public void onSuccessful(String result) {

                                }

                                @Override
                                public void onEnd() {

                                }
                            });
                            getList();
                        } else {
                            Toast.makeText(this, bean.getError().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Rename reply: on success only the list is reloaded, with no server call.
                    if ("ivp_facercg_face_rcg_mod".equalsIgnoreCase(jsonObject.getString("method"))) {
                        InitFaceResultBean bean = com.alibaba.fastjson.JSONObject.parseObject(obj.toString(), InitFaceResultBean.class);
                        if (bean.getError().getErrorcode() == 0) {
                            Toast.makeText(this, "修改人脸成功", Toast.LENGTH_SHORT).show();
                            getList();
                        } else {
                            Toast.makeText(this, bean.getError().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            } else {
                ToastUtils.show(this, "接口请求失败");
            }
        }
    }

    @OnClick(R.id.ll_add_face)
    public void clickAddFace() {
        // Counts only the entries currently loaded, e.g. 20 shown entries blocks the add before
        // any server call.
        if (showList.size() >= 20) {
            ToastUtils.show(this, "最多添加20个人脸");
            return;
        }
        getMaxNumber();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on request code 1111 whenever data is present, without checking resultCode.
        if (data != null && 1111 == requestCode) {

            loadingDialog.show();
            // The image is read and encoded on a new thread. The loading dialog stays until the
            // import reply arrives in onHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String imagePath = data.getStringExtra("imagePath");
                    faceName = data.getStringExtra("faceName");
                    uploadImage(imagePath);
                }
            }).start();
        }
    }

    private void getMaxNumber() {
        loadingDialog.show();
        GetLockConfignumbermaxreq req = new GetLockConfignumbermaxreq();
        // The request carries the type "3" and the device tid.
        req.setLctype("3");
        req.setTid(getTerminalListRsp.getTid());
        BaseApi.getInstance().getLockConfignumbermax(req, new HttpRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String result) {
                // The returned string becomes faceId. NewAddFaceActivity is opened only on
                // success, while onEnd closes the loading dialog either way.
                faceId = result;
                Intent intent = new Intent(FaceListActivity.this, NewAddFaceActivity.class);
                startActivityForResult(intent, 1111);
            }

            @Override
            public void onEnd() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    private void uploadImage(String imagePath) {
        String hashKey= "admin"+"storage_get_info";
        String md5Key = RegularUtil.hashKeyForDisk(hashKey+"");
        String imgDataString = Base64Utils.imageToBase64(imagePath);
        // Line breaks are removed from the Base64 text before hashing, so the MD5 is computed over
        // exactly the string that is sent.
        imgDataString=imgDataString.replaceAll("\r|\n", "");
        String imgDataMd5 = Base64Utils.backMD5(imgDataString);
        // The return value is only logged; success or failure is decided by the import reply
        // handled in onHandler.
        int ret = FaceRecognitionUtils.initFacercg(0, faceId, faceName, 1, 10, imgDataString, imgDataMd5, md5Key, "admin");
        Log.e("111", ret + "");

    }
}
