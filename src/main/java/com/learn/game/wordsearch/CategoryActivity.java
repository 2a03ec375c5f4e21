/*
 * Shows the category list with a banner and an interstitial ad, and opens a color picker on
 * demand. refreshCategories replaces the categories field with a fresh list from GameHelper and
 * then notifies the adapter. It runs once in onCreate and again whenever a result comes back with
 * request code 10.
 */
package com.learn.game.wordsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.utils.GameHelper;
import com.utils.HSVColorPickerDialog;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends Activity 
{
	private CategoryAdapter adapter;
	private ListView listView;
	List categories;
	
	int	defaultColor = 0xFF4488CC;
    /**
     * Masking drops the alpha byte before formatting, so 0xFF4488CC becomes "#4488CC".
     */
    String hexColor = String.format("#%06X", (0xFFFFFF & defaultColor));
	/**
	 * The onActivityResult parameter has the same name, so the comparison there needs this. to
	 * reach the field.
	 */
	private final int requestCode = 10;

    // Resolves the drawable "category_list_bg_<index>" for a category row
    static int getCategoryBackgroundId(CategoryActivity activity, int index)
    {
        // getIdentifier returns 0 when no drawable has that name; index 3 looks up
        // "category_list_bg_3".
        return activity.getResources().getIdentifier("category_list_bg_" + index, "drawable", activity.getPackageName());
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
        
        GameHelper.showBannerAd(this, (LinearLayout) findViewById(R.id.layout_addview));
        GameHelper.loadInterstitialAd(this);
		listView = (ListView) findViewById(R.id.listView);

		// An empty list is set first, and refreshCategories replaces it before onCreate returns.
		categories = new ArrayList();
		adapter = new CategoryAdapter(this, this);
		listView.setAdapter(adapter);
		
		refreshCategories();
	}
    
    @Override
    protected void onResume() 
    {
        super.onResume();
    }
    
	private void refreshCategories()
	{
		categories = GameHelper.getCategories(CategoryActivity.this);
		adapter.notifyDataSetChanged();
	}
	
    public void onClickColorPick(View v)
    {
        // The picker starts from defaultColor, and the chosen color goes to a ColorSelectListener
        // built with this activity.
        HSVColorPickerDialog cpd = new HSVColorPickerDialog( this, defaultColor, new ColorSelectListener(this) );
        cpd.setTitle("Pick a color");
        cpd.show();
	}


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Results for other request codes are ignored, so only a return from the request using
        // code 10 reloads the list.
        if(requestCode == this.requestCode)
        {
            // Reload categories after returning
            refreshCategories();
        }
    }
}
