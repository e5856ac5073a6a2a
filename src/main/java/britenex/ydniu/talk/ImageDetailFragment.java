/*
 * Shows one image from a URL, with a spinner while it loads and a toast on failure. newInstance
 * stores the URL in the arguments, and onCreate reads it back. onCreateView inflates the layout
 * and wraps the image in PhotoViewAttach. onActivityCreated starts the load through the shared
 * ImageLoader, whose listener drives the spinner. A tap on the photo finishes the hosting
 * activity.
 */
package britenex.ydniu.talk;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.talk.photoview.PhotoViewAttach;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 单独图片显示
 */
public class ImageDetailFragment extends Fragment {
    private String imageUrl;
    private ImageView imageView;
    private ProgressBar progressBar;
    private PhotoViewAttach photoViewAttach;

    /**
     * The URL goes in the arguments bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when no arguments were set; the value is passed to ImageLoader as is.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        // The helper wraps the view before any image arrives; onLoadingComplete calls update()
        // once the bitmap is set.
        photoViewAttach = new PhotoViewAttach(imageView);
        photoViewAttach.setOnPhotoTapListener(new PhotoViewAttach.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View tappedView, float x, float y) {
                // getActivity() is null once the fragment is detached, so the tap then does
                // nothing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here, after onCreateView has assigned imageView and progressBar, which
        // the listener uses.
        try {
            ImageLoader.getInstance().displayImage(imageUrl, imageView, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    // There is no default case, so a failure type not listed leaves message null.
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            message = "下载错误";
                            break;
                        case DECODING_ERROR:
                            message = "图片无法显示";
                            break;
                        case NETWORK_DENIED:
                            message = "网络有问题，无法下载";
                            break;
                        case OUT_OF_MEMORY:
                            message = "图片太大无法显示";
                            break;
                        case UNKNOWN:
                            message = "未知的错误";
                            break;
                    }
                    // The callback may arrive after detach; in that case neither the toast nor the
                    // spinner change happens.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    progressBar.setVisibility(View.GONE);
                    // Called after the loaded bitmap is in place, so the attached helper works
                    // with the new image.
                    photoViewAttach.update();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
