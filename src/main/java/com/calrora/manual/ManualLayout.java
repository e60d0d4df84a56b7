/*
 * Builds the manual overlay out of Android views: a title at the top left, a close button pinned
 * to the top right, and a scrolling body under the title. changeManualIndex fills in the text and
 * doHidden clears it again. onDestroy tears the views down and drops the controller.
 */
package com.calrora.manual;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calrora.ckkujibiki.MainViewController;
import com.calrora.ckkujibiki.R;

/**
 * The manual that slides up over the menu: page 0 game rules, page 1 operations, each with its
 * title and text, and a close button.
 */
public class ManualLayout extends RelativeLayout {

	private MainViewController mainViewController = null;
	public TextView titleTextView = null;
	public TextView contentTextView = null;
	public Button closeButton = null;

	public ManualLayout(Context context, float _finalwidth, float _finalheight, float _zoomrate, MainViewController _mainViewController) {
		super(context);
		mainViewController = _mainViewController;

		titleTextView = new TextView(context);
		// A generated id lets the scroll view's BELOW rule refer to the title.
		titleTextView.setId(View.generateViewId());
		titleTextView.setTextColor(Color.WHITE);
		// Sizes are in pixels, so they follow zoomRate and not the system font scale.
		titleTextView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 28 * _zoomrate);
		titleTextView.setPadding((int) (12 * _zoomrate), (int) (12 * _zoomrate), 0, 0);
		addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (60 * _zoomrate)));

		closeButton = new Button(context);
		closeButton.setText("Close");
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The controller is null after onDestroy, so a late click does nothing.
				if (mainViewController != null) {
					mainViewController.doManualLayoutHidden(true);
				}
			}
		});
		LayoutParams closeParams = new LayoutParams((int) (90 * _zoomrate), (int) (48 * _zoomrate));
		closeParams.addRule(ALIGN_PARENT_RIGHT);
		addView(closeButton, closeParams);

		contentTextView = new TextView(context);
		contentTextView.setTextColor(Color.WHITE);
		contentTextView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 18 * _zoomrate);
		int padding = (int) (12 * _zoomrate);
		contentTextView.setPadding(padding, padding, padding, padding);
		ScrollView scrollView = new ScrollView(context);
		scrollView.addView(contentTextView);
		LayoutParams scrollParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The scroll view sits under the title's 60 * zoomRate row and fills the rest of the
		// layout.
		scrollParams.addRule(BELOW, titleTextView.getId());
		addView(scrollView, scrollParams);
	}

	//0: game rules, 1: operations
	public void changeManualIndex(short _manualIndex) {
		// Any index other than 0 shows the operations page.
		if (_manualIndex == 0) {
			titleTextView.setText(R.string.GameRules);
			contentTextView.setText(R.string.ManualGameRules);
		} else {
			titleTextView.setText(R.string.Operations);
			contentTextView.setText(R.string.ManualOperations);
		}
	}

	public void doHidden() {
		titleTextView.setText("");
		contentTextView.setText("");
	}

	public void onDestroy() {
		doHidden();
		// Nothing here adds the children back, so the layout stays empty afterwards.
		removeAllViews();
		mainViewController = null;
	}
}
