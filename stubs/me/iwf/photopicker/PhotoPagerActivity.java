// Replacement for me.iwf.photopicker's preview screen (not served by any registry): shows the
// photo at the chosen position; closing it leaves the selection as it was.
package me.iwf.photopicker;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

public class PhotoPagerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ArrayList<String> photos = getIntent().getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        int current = getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0);
        if (photos != null && current >= 0 && current < photos.size()) {
            image.setImageURI(Uri.fromFile(new File(photos.get(current))));
        }
        // Only the image at the given position is shown, with no paging or deleting as in the
        // library's pager; no result is set, so the caller receives RESULT_CANCELED.
        setContentView(image);
    }
}
