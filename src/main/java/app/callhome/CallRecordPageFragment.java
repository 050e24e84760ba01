/*
 * One pager page for a single call record, showing time, avatar, online status, nickname, gender
 * and age, and per-minute charge; tapping the profile area opens the peer's profile. A page is
 * either selected (scale 1, alpha 1, bottom view shown) or not (scale 0.9, alpha 0.5, bottom view
 * hidden), and onSelected and onDeselected switch the fields and reapply them. setRecord has to be
 * called before the view is created, because bindView leaves the view unfilled when the record is
 * null.
 */
package app.callhome;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lorsalin.pusa.base.diy.PeriGenderAgeView;
import com.lorsalin.pusa.base.model.enums.common.PeriOnlineEnum;
import com.lorsalin.pusa.base.model.vcall.PeriCallRecord;
import com.lorsalin.pusa.base.tool.img.PeriImageLoadUtil;

import app.generated.Navigator;
import app.client.modules.base.StatusDrawableRes;
import app.generated.util.CommonUtils;
import app.generated.util.GlobalDataUtil;
import app.client.modules.match.LayoutRes;
import app.generated.ViewIds;

public class CallRecordPageFragment extends Fragment {

	/**
	 * A page starts out deselected; CallRecordFragment.selectPage enlarges the chosen one.
	 */
	public float scale = 0.9f;
	public float alpha = 0.5f;
	public View onlineBadge;
	public PeriCallRecord record;
	public View rootView;

	private void onAvatarClick(Long peerId, View v) {
		Navigator.instance.openUserSelf(peerId, record.getOnline(), record.getAvatar(), record.getNickName(), record.getCountry(), record.getAvatarFrameId());
	}

	@SuppressLint("NewApi")
	public final void bindView(View view) {
		// Stored before the null check, so applyTransform still works on a page without a record.
		this.rootView = view;
		if (record == null) {
			return;
		}
		// find view
		this.onlineBadge = view.findViewById(ViewIds.recordBottom);
		TextView time = view.findViewById(ViewIds.callTime);
		ImageView avatar = view.findViewById(ViewIds.avatar);
		View status = view.findViewById(ViewIds.onlineStatus);
		TextView nickname = view.findViewById(ViewIds.nickname);
		PeriGenderAgeView genderAgeView = view.findViewById(ViewIds.genderAge);
		TextView callFee = view.findViewById(ViewIds.chargePerMin);

		time.setText(CommonUtils.formatTime(record.getStartTime()));

		// The peer is the side of the call that is not the current user.
		Long peerId = GlobalDataUtil.getInstance().getUserInfo().getUid().equals(record.getCallerId()) ? record.getCalleeId() : record.getCallerId();
		view.findViewById(ViewIds.profileArea).setOnClickListener(v -> onAvatarClick(peerId, v));

		PeriImageLoadUtil.loadUrl(getActivity(), record.getAvatar(), avatar);

		// Any status other than ONLINE or BUSY gets the offline background.
		PeriOnlineEnum onlineEnum = PeriOnlineEnum.valueOf(record.getOnline().intValue());
		if (onlineEnum == PeriOnlineEnum.ONLINE) {
			status.setBackground(ContextCompat.getDrawable(getContext(), StatusDrawableRes.onlineBg));

		} else if (onlineEnum == PeriOnlineEnum.BUSY) {
			status.setBackground(ContextCompat.getDrawable(getContext(), StatusDrawableRes.busyBg));

		} else {
			status.setBackground(ContextCompat.getDrawable(getContext(), StatusDrawableRes.offlineBg));
		}
		nickname.setText(record.getNickName());
		genderAgeView.setGenderAge(record.getGender(), record.getAge());
		callFee.setText(String.valueOf(record.getChargePerMin()));
	}


	public final void applyTransform() {
		if (rootView == null) {
			return;
		}
		rootView.setAlpha(this.alpha);
		rootView.setScaleX(this.scale);
		rootView.setScaleY(this.scale);
		// 底部
		if (onlineBadge != null) {
			// The bottom view is shown only on the fully opaque, selected page.
			this.onlineBadge.setVisibility(alpha == 1 ? View.VISIBLE : View.INVISIBLE);
		}
	}

	public void onSelected() {
		// Returns early when already selected, so there is no redundant reapply.
		if (this.scale == 1) {
			return;
		}
		this.scale = 1;
		this.alpha = 1;
		applyTransform();
	}

	public void setRecord(PeriCallRecord record) {
		this.record = record;
	}

	public void onDeselected() {
		if (scale == 0.9f) {
			return;
		}
		this.scale = 0.9f;
		this.alpha = 0.5f;
		applyTransform();
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutRes.callRecordPage, container, false);
		bindView(view);
		// Fields set before the view existed, by selectPage or setUserVisibleHint, take effect
		// here, because applyTransform returned early while rootView was null.
		applyTransform();
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only the fields change here; they reach the view at the next applyTransform.
		this.scale = !isVisibleToUser ? 0.9f : 1;
		this.alpha = !isVisibleToUser ? 0.5f : 1;
	}
}
