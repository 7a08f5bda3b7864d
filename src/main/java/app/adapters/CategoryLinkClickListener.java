/*
 * On a row tap, puts the row's link and "start" on the ListDetilasActivity behind the adapter,
 * then opens TestAdActivity for a result with request code 1000.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.garverel.sonypaltips.Activities.ListDetilasActivity;
import com.garverel.sonypaltips.Activities.TestAdActivity;
import com.garverel.sonypaltips.Models.CategoryDataLinkModel;

public class CategoryLinkClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;
    public final CategoryDataLinkModel model;

    public CategoryLinkClickListener(CategoryAdapter adapter, int position, CategoryDataLinkModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        String categoryLink = model.getCategory_link();
        // This throws ClassCastException if the adapter was built with any other
        // ConnectivityAware.
        ListDetilasActivity listActivity = (ListDetilasActivity) adapter.activity;
        listActivity.loadUrl = categoryLink;
        listActivity.pendingWhere = "start";
        Intent intent = new Intent(listActivity, TestAdActivity.class);
        // The extras repeat "start" and set both the splash flag and the exit flag to false.
        intent.putExtra("where", "start");
        intent.putExtra("issplash", false);
        intent.putExtra("isexit", false);
        listActivity.startActivityForResult(intent, 1000);
    }
}
