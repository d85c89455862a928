/*
 * Screen that shows the app's version name and an update button, hiding the button when
 * UpdateManager reports the latest version; clicks on the button go to UpdateClickListener.
 */
package com.solvovia.anyloan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.update.UpdateManager;
import com.solvovia.anyloan.util.AppInfoUtils;

public class VersionIntroducActivity extends BasicActivity {

	private Button updateButton;
	private TextView versionText;

	/**
	 * Created during field initialisation, so it already exists when initListener attaches it.
	 */
	private View.OnClickListener clickListener = new UpdateClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // updateButton and versionText must already be set by initViews when super.onCreate
        // returns, or these lines throw.
        if (UpdateManager.getInstance().isLatestVersion()) {
            updateButton.setVisibility(View.GONE);
        }
        // append keeps whatever label the layout gives the text view and adds the version name
        // after it.
        versionText.append(AppInfoUtils.getVersionName(this));
	}

	@Override
	protected void initViews() {
		updateButton = (Button) findViewById(R.id.btn_update);
		versionText = (TextView) findViewById(R.id.tv_versioncode);
	}

	@Override
	protected void initData() {
		setTitleText("版本介绍");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_version_introduc;
	}

	@Override
	protected void initHandler() {
	}

	@Override
	protected void initListener() {
		updateButton.setOnClickListener(clickListener);
	}

	@Override
	protected String getPageName() {
		return "更多/版本介绍";
	}

}
