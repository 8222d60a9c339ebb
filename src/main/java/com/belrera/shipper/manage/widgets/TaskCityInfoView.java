/*
 * Shows a waybill's route in three text views: the first and last city of node_line, the number of
 * stops between them, and the distance with a kilometre suffix. initView looks up the views, so
 * setData only works after it has run.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.manage.bean.TaskDetailsBean;

/**
 * description : 运单路线 视图 (start and end city, stops, distance)
 */
public class TaskCityInfoView extends BaseLinearLayout {

    TextView cityLineView;
    TextView citySiteView;
    TextView cityDistanceView;

    public TaskCityInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_city_info;
    }

    @Override
    protected void initView() {
        cityLineView = findViewById(R.id.city_line_view);
        citySiteView = findViewById(R.id.city_site_view);
        cityDistanceView = findViewById(R.id.city_distance_view);
    }

    /**
     * "A-B-C-D" gives "A - D" and "2 个经停".
     */
    public void setData(TaskDetailsBean.DataBean data) {
        // Slashes inside each part are removed: "广州市/天河区-武汉市/江汉区" splits into two parts, shows
        // 广州市天河区 - 武汉市江汉区, and gives 0 stops, so 无经停.
        String[] nodes = data.node_line.split("-");
        cityLineView.setText(nodes[0].replace("/", "") + " - " + nodes[nodes.length - 1].replace("/", ""));
        citySiteView.setText(nodes.length - 2 == 0 ? "无经停" : (nodes.length - 2) + " 个经停");
        // distance is the server's text and is appended as it is.
        cityDistanceView.setText(data.distance + "公里");
    }
}
