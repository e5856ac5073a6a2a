/*
 * Lets the user write and submit a text share for the lot whose id the host activity supplies.
 * onCreate reads the lot id and share flag from that RedPacketByShare activity, onCreateView hides
 * the red-packet, at, camera and image controls and links the edit field to the face layout, and
 * onClick handles submit, edit taps and the camera. Submitting runs LaunchScheme, which calls
 * Talk.launchScheme off the main thread, turns the outcome into a result code and, on success,
 * opens TalkPage for the lot.
 */
package britenex.ydniu.talk.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Talk;
import britenex.ydniu.talk.TalkPage;
import britenex.ydniu.talk.publish.RedPacketByShare;
import britenex.ydniu.talk.view.FaceRelativeLayout;
import britenex.ydniu.widget.LoadingDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Executors;

public class ShareByNormal extends Fragment {
    @Bind(R.id.talk_edit)
    EditText edit_talk;
    @Bind(R.id.FaceRelativeLayout2)
    FaceRelativeLayout faceLayout;
    @Bind(R.id.text_send_red_package)
    TextView textPack;
    @Bind(R.id.btn_at)
    LinearLayout layoutAt;
    @Bind(R.id.btn_select_camera)
    LinearLayout layout_camera;
    @Bind(R.id.btn_select_img)
    LinearLayout layoutImg;
    private LoadingDialog loadingDialog;
    private int lotId;
    private String content;
    private int lotType;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the host activity, so the fragment has to be attached to a RedPacketByShare or
        // these lines throw ClassCastException.
        lotId = ((RedPacketByShare)getActivity()).getLotId();
        lotType = ((RedPacketByShare)getActivity()).getSharePacketFlag();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_share_by_normal,null);
        ButterKnife.bind(this,view);
        textPack.setVisibility(View.GONE);
        layoutAt.setVisibility(View.GONE);
        layout_camera.setVisibility(View.GONE);
        layoutImg.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setLoadingText("正在提交...");
        // A tap on a field that already has focus fires no focus change, which is why onClick also
        // calls onEditFocused for talk_edit.
        edit_talk.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    faceLayout.setWidge(edit_talk);
                    faceLayout.onEditFocused();
                }
            }
        });
        return view;
    }

    @OnClick({R.id.red_packet_commit,R.id.btn_select_camera,R.id.talk_edit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.red_packet_commit:
                // Kept in a field because the background task reads it when building the request;
                // the check rejects only an empty string, so a lone space is still sent.
                content = edit_talk.getText().toString();
                if(content.length() < 1){
                    ToastUtils.show(getActivity(),"发表内容不能为空!");
                }else{
                    // A fresh dialog replaces the one made in onCreateView, and handleResult
                    // dismisses whichever one is current.
                    loadingDialog = new LoadingDialog(getActivity());
                    loadingDialog.setLoadingText("正在提交...");
                    loadingDialog.show();
                    // Each submit creates a new cached thread pool to run the task.
                    new LaunchScheme().executeOnExecutor(Executors.newCachedThreadPool(),new String[]{""});
                }
                break;
            case R.id.talk_edit:
                faceLayout.onEditFocused();
                break;
            case R.id.btn_select_camera:
                ((RedPacketByShare)getActivity()).openCamera();
                break;
            default:
                break;
        }
    }

    // Result codes: 10000 success, 10001 server returned an error, 10002 no response, 10003 exception
    private class LaunchScheme extends AsyncTask{
        String errorMessage = "";
        /**
         * Runs on a worker thread; onPostExecute then hands the Integer back on the main thread,
         * where the dialog and toasts can be touched.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return requestPublish((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleResult((Integer) o);
        }
        protected Integer requestPublish(String... params){
            Integer result;
            try{
                AppCall call = Talk.launchScheme(lotId,content,lotType);
                if(call!=null){
                    // The error string decides success: an empty Error gives 10000, any other
                    // non-null text gives 10001 with that text kept for the toast, and a null
                    // Error also gives 10001 because "".equals(null) is false.
                    if("".equals(call.Error)){
                        result = 10000;
                    }else{
                        result = 10001;
                        errorMessage = call.Error;
                    }
                }else{
                    result = 10002;
                }
            }catch(Exception ex){
                ex.printStackTrace();
                result = 10003;
            }
            return result;
        }
        protected void handleResult(Integer result){
            super.onPostExecute(result);
            // The dialog is dismissed for every code, but only 10001 shows a message; 10002 and
            // 10003 end without one.
            if(loadingDialog != null){
                loadingDialog.dismiss();
            }
            if(10001 == result){
                ToastUtils.show(getActivity(),errorMessage);
            }else if(10000==result){
                Intent intent = new Intent(getActivity(), TalkPage.class);
                // lotId 1 and 2 each map to a fixed display name and any other id sends an empty
                // name; the id itself and isNeedRefresh set to true go along with it.
                intent.putExtra("lotName",lotId==1? "足球彩迷":lotId==2?"NBA篮球":"");
                intent.putExtra("lotId",lotId);
                intent.putExtra("isNeedRefresh",true);
                startActivity(intent);
            }
        }
    }








}
