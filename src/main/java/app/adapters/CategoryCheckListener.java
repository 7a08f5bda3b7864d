/*
 * Keeps SavedLinksStore's list of hidden category names in step with a ShowHideAdapter checkbox,
 * and copies the new checked state onto the row's model.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;

import com.garverel.sonypaltips.Models.ShowHideSocialMediaModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryCheckListener implements View.OnClickListener {
    public final ShowHideAdapter adapter;
    public final int position;
    public final int categoryIndex;

    public CategoryCheckListener(ShowHideAdapter adapter, int position, int categoryIndex) {
        this.adapter = adapter;
        this.position = position;
        this.categoryIndex = categoryIndex;
    }

    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
        // The tag is the row's model, which ShowHideAdapter sets when it binds the row.
        ShowHideSocialMediaModel contact = (ShowHideSocialMediaModel) cb.getTag();
        contact.setSelected(cb.isChecked());
        adapter.categories.get(position).setSelected(cb.isChecked());

        // An unchecked box means the category is hidden, so its title-cased name is added;
        // ShowHideAdapter binds a row unchecked when its name is in this list.
        if (!cb.isChecked()) {
            String url = adapter.capitalizeWords(adapter.categories.get(categoryIndex).getCategory_name());
            List<String> linkList = adapter.store.getSavedLinks(adapter.context);
            if (linkList == null)
                linkList = new ArrayList<>(); // Instantiate new list if not created already
            linkList.add(url);
            adapter.store.saveLinks(adapter.context, linkList);
        } else if (cb.isChecked()) {
            String url = adapter.capitalizeWords(adapter.categories.get(categoryIndex).getCategory_name());
            ArrayList<String> linkList = adapter.store.getSavedLinks(adapter.context);
            if (linkList != null) {
                // List.remove drops only the first equal entry; when no list is stored, nothing is
                // removed and nothing is saved.
                linkList.remove(url);
                adapter.store.saveLinks(adapter.context, linkList);
            }
        }
    }
}
