/*
 * Shows a fixed list of local HTML tip pages for one lottery type, which is chosen through the
 * fragment arguments. onCreate reads the type code, and onCreateView, which runs after it, relies
 * on that code. onCreateView binds the layout views, sets a vertical linear layout, turns off both
 * swipe gestures and hands the list from buildItems to a BookAdapter. buildItems maps each known
 * type code to a loop that makes one map per page, holding a bracketed title, an asset URL
 * numbered from 1 and a caption picked by index.
 */
package britenex.ydniu.book.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.ydniu.R;
import britenex.ydniu.book.adapter.BookAdapter;
import britenex.ydniu.config.LotStr;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Book extends Fragment {

    /**
     * Both views are filled by Book$$ViewBinder when ButterKnife.bind runs in onCreateView.
     */
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * buildItems recognises only the codes 5, 39, 63, 1001, 1002 and 1003, and any other value
     * gives an empty list.
     */
    private int lotteryType;
    /**
     * Each loop iteration assigns a fresh HashMap to this field before filling it, so no map
     * appears twice in the list; once buildItems ends, the field still points at the last map
     * added.
     */
    Map<String, Object> map = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; getInt returns 0 when the key is absent, and 0
        // matches no branch in buildItems, so the list would be empty.
        lotteryType = getArguments().getInt(LotStr.lotteryTypeKey);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before swipeTarget and swipeToLoadLayout are used below, and it
        // fails if fragment_recycle lacks either id.
        View view = View.inflate(getActivity(), R.layout.fragment_recycle, null);
        ButterKnife.bind(this, view);

        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 设置为竖直方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        // With load-more and refresh both turned off, the list has no swipe gesture; it is built
        // once here and this class never reloads it.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(false);
        // buildItems runs again on each onCreateView, so a recreated view gets a new list and a
        // new adapter.
        BookAdapter adapter = new BookAdapter(getActivity(), buildItems());
        swipeTarget.setAdapter(adapter);

        return view;
    }

    /**
     * Builds maps with the keys "title", "content" and "url", the three keys BookAdapter reads.
     * Each branch loops i from 0 up to its count minus one and names the asset file with i + 1, so
     * row i opens page i + 1 of that type's prefix. The caption is chosen through an if chain on
     * i.
     */
    private List<Map<String, Object>> buildItems() {
        List<Map<String, Object>> itemMaps = new ArrayList<>();
        if (lotteryType == 5) {
            for (int i = 0; i < 15; i++) {
                // A new map for each row keeps rows independent; if one map were reused, every
                // entry would show the last caption and URL.
                map = new HashMap<>();
                map.put("title", "[双色球]");
                map.put("url", "file:///android_asset/ssq" + (i + 1) + ".html");
                // The chain covers every index the loop produces, 0 to 14, so each row gets a
                // content value; an index without a branch would leave content unset, and the
                // adapter's toString call on it would fail.
                if (i == 0) {
                    map.put("content", "加号减号测蓝法");
                } else if (i == 1) {
                    map.put("content", "精准估算和值合集");
                } else if (i == 2) {
                    map.put("content", "精准选定6加1");
                } else if (i == 3) {
                    map.put("content", "篮球选号指标");
                } else if (i == 4) {
                    map.put("content", "利用空区判断号码");
                } else if (i == 5) {
                    map.put("content", "利用热号投注法");
                } else if (i == 6) {
                    map.put("content", "灵活利用蓝球杀号");
                } else if (i == 7) {
                    map.put("content", "拍号组合有经验");
                } else if (i == 8) {
                    map.put("content", "选蓝码的小方法集合");
                } else if (i == 9) {
                    map.put("content", "组号技巧推荐");
                } else if (i == 10) {
                    map.put("content", "定胆技巧");
                } else if (i == 11) {
                    map.put("content", "冷号投注");
                } else if (i == 12) {
                    map.put("content", "热号投注");
                } else if (i == 13) {
                    map.put("content", "杀号技巧");
                } else if (i == 14) {
                    map.put("content", "概率基础");
                }
                itemMaps.add(map);
            }

        } else if (lotteryType == 39) {
            // Type 39 gives 14 rows, from dlt1.html to dlt14.html, and the chain below covers
            // indexes 0 to 13.
            for (int i = 0; i < 14; i++) {
                map = new HashMap<>();
                map.put("title", "[大乐透]");
                map.put("url", "file:///android_asset/dlt" + (i + 1) + ".html");
                if (i == 0) {
                    map.put("content", "拣号法投注五步骤");
                } else if (i == 1) {
                    map.put("content", "前区码短跨度缩号");
                } else if (i == 2) {
                    map.put("content", "前区尾号缩号法");
                } else if (i == 3) {
                    map.put("content", "巧用和值分析法");
                } else if (i == 4) {
                    map.put("content", "三分前区看尾连");
                } else if (i == 5) {
                    map.put("content", "三种常用的守号法");
                } else if (i == 6) {
                    map.put("content", "生肖乐最有效方法");
                } else if (i == 7) {
                    map.put("content", "同尾号同奏凯歌");
                } else if (i == 8) {
                    map.put("content", "用竖三连方法断区");
                } else if (i == 9) {
                    map.put("content", "定胆技巧");
                }  else if (i == 10) {
                    map.put("content", "冷热号组合投注");
                }  else if (i == 11) {
                    map.put("content", "冷号投注");
                } else if (i == 12) {
                    map.put("content", "杀号技巧");
                } else if (i == 13) {
                    map.put("content", "概率基础");
                }
                itemMaps.add(map);
            }
        } else if (lotteryType == 63) {
            // Type 63 gives 10 rows, from fc3d1.html to fc3d10.html, with one caption for each
            // index from 0 to 9.
            for (int i = 0; i < 10; i++) {
                map = new HashMap<>();
                map.put("title", "[3D/排3]");
                map.put("url", "file:///android_asset/fc3d" + (i + 1) + ".html");
                if (i == 0) {
                    map.put("content", "采用数字排序区中胆的方法");
                } else if (i == 1) {
                    map.put("content", "3D技巧-过滤缩水法");
                } else if (i == 2) {
                    map.put("content", "冷热码搭配选号法");
                } else if (i == 3) {
                    map.put("content", "巧妙运用冷态方法");
                } else if (i == 4) {
                    map.put("content", "四步缩号法投注");
                } else if (i == 5) {
                    map.put("content", "投注有方-玩赚3D");
                } else if (i == 6) {
                    map.put("content", "新方法玩组六-以小博大");
                } else if (i == 7) {
                    map.put("content", "用跨度杀号的新方法");
                } else if (i == 8) {
                    map.put("content", "用竖三连方法断区");
                } else if (i == 9) {
                    map.put("content", "六法解析");
                }
                itemMaps.add(map);
            }
        } else if (lotteryType == 1002) {
            // Type 1002 gives 15 rows; because the number is appended right after the prefix, i =
            // 0 gives gp11x51.html and i = 14 gives gp11x515.html.
            for (int i = 0; i < 15; i++) {
                map = new HashMap<>();
                map.put("title", "[11选5]");
                map.put("url", "file:///android_asset/gp11x5" + (i + 1) + ".html");
                if (i == 0) {
                    map.put("content", "前二玩法中如何保持高中奖率");
                } else if (i == 1) {
                    map.put("content", "十兄弟谏言");
                } else if (i == 2) {
                    map.put("content", "提高中奖率之灵活运用胆拖");
                } else if (i == 3) {
                    map.put("content", "提高中奖率之逆向选号法");
                } else if (i == 4) {
                    map.put("content", "投注技巧-心态决定一切");
                } else if (i == 5) {
                    map.put("content", "玩法很丰富理性投资很重要");
                } else if (i == 6) {
                    map.put("content", "神级杀号技巧");
                } else if (i == 7) {
                    map.put("content", "追号大思考");
                } else if (i == 8) {
                    map.put("content", "三选号心得");
                } else if (i == 9) {
                    map.put("content", "六大选号法祝您中奖");
                } else if (i == 10) {
                    map.put("content", "胆拖选胆必要条件");
                } else if (i == 11) {
                    map.put("content", "最合算买法分析");
                } else if (i == 12) {
                    map.put("content", "四大绝招提高中奖率");
                } else if (i == 13) {
                    map.put("content", "玩转任五和任八");
                } else if (i == 14) {
                    map.put("content", "玩转任四");
                }
                itemMaps.add(map);
            }
        } else if (lotteryType == 1003) {
            // Type 1003 gives 8 rows, from klc1.html to klc8.html, and the chain covers indexes 0
            // to 7.
            for (int i = 0; i < 8; i++) {
                map = new HashMap<>();
                map.put("title", "[12选5]");
                map.put("url", "file:///android_asset/klc" + (i + 1) + ".html");
                if (i == 0) {
                    map.put("content", "12选5入门玩法选择");
                } else if (i == 1) {
                    map.put("content", "12选5中奖公式分析");
                } else if (i == 2) {
                    map.put("content", "12选5技巧之巧妙利用走势图表");
                } else if (i == 3) {
                    map.put("content", "12选5技巧之两招稳赚不赔");
                } else if (i == 4) {
                    map.put("content", "12选5的稳赚技巧");
                } else if (i == 5) {
                    map.put("content", "四招让你轻松搞定“快乐12”游戏");
                } else if (i == 6) {
                    map.put("content", "12选5选号三要素");
                } else if (i == 7) {
                    map.put("content", "“快乐12”实战小秘籍 助您中大奖");
                }
                itemMaps.add(map);
            }
        } else if (lotteryType == 1001) {
            // Type 1001 gives 11 rows; i = 0 gives k31.html and i = 10 gives k311.html, since the
            // number follows the prefix k3 directly.
            for (int i = 0; i < 11; i++) {
                map = new HashMap<>();
                map.put("title", "[快3]");
                map.put("url", "file:///android_asset/k3" + (i + 1) + ".html");
                if (i == 0) {
                    map.put("content", "充分利用奇偶遗漏");
                } else if (i == 1) {
                    map.put("content", "充分利用跨度的遗漏");
                } else if (i == 2) {
                    map.put("content", "合理利用胆码遗漏机会");
                } else if (i == 3) {
                    map.put("content", "利用号码分布图");
                } else if (i == 4) {
                    map.put("content", "利用全奇,偶,大,小的遗漏及回补");
                } else if (i == 5) {
                    map.put("content", "如何追二同号的回补");
                } else if (i == 6) {
                    map.put("content", "如何追三不同的回补");
                } else if (i == 7) {
                    map.put("content", "三年快三经验总结（一）");
                } else if (i == 8) {
                    map.put("content", "快三十大经典玩法大揭秘");
                } else if (i == 9) {
                    map.put("content", "一定要记住这几条秘诀");
                } else if (i == 10) {
                    map.put("content", "玩转和值");
                }
                itemMaps.add(map);
            }
        }

        // Rows appear in insertion order, so page 1 is at the top; an unrecognised type returns an
        // empty list and the RecyclerView shows no rows.
        return itemMaps;
    }

}
