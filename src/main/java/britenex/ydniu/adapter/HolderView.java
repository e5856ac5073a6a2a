/*
 * Holds the name text, count text and layout of one filter grid cell.
 */
package britenex.ydniu.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class HolderView {
	TextView gameName;
	TextView countText;
	LinearLayout layout;

};
