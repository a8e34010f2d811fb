/*
 * Shows one page of sample prompts for a SampleGroup: an icon loaded from the API host, a title,
 * and a vertical list filled from the group's items. A tap on an item sends its problem text
 * through AssistantActivity.doSendItem and marks the item as clicked, with taps less than five
 * seconds apart rejected by a vibration. The clicked marks are cleared in onResume and when an
 * EventBus message with code -100 carries event type 12 or 21. initData creates the adapter that
 * initListener uses, so initData has to run first, and it registers with EventBus, which
 * onDestroyView then undoes.
 */
package com.meltelor.danaai.module.assistant.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.R;
import com.meltelor.danaai.module.assistant.AssistantActivity;
import com.meltelor.danaai.module.assistant.adapter.ChildAdapter;
import com.meltelor.danaai.module.assistant.entity.SampleGroup;
import com.meltelor.danaai.module.assistant.entity.SampleItem;
import com.alritro.repository.adapter.decoration.SpacingVerticalDecoration;
import com.alritro.repository.util.DensityUtil;
import com.alritro.repository.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.EventMessage;

import dagger.hilt.android.AndroidEntryPoint;

import app.proxy.BaseCmdHandler;

import app.assistant2.AssistantUserDataManager;

@AndroidEntryPoint
public class SampleFragment extends Hilt_SampleFragment implements OnItemClickListener<SampleItem> {

    public RecyclerView recyclerView;
    public ImageView imageView;
    public TextView titleText;
    public TextView promptText;
    public ChildAdapter adapter;
    public AssistantUserDataManager assistantConfig;

    /**
     * Time in milliseconds of the last tap that got past the five second window; the starting
     * value of 0 lets the first tap through.
     */
    public long lastClickTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sample;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        imageView = view.findViewById(R.id.image_view);
        titleText = view.findViewById(R.id.title_text);
        promptText = view.findViewById(R.id.prompt_text);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Paired with the unregister call in onDestroyView, so events are only delivered while the
        // view exists.
        EventBus.getDefault().register(this);
        
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new SpacingVerticalDecoration(DensityUtil.dp2px(12.0F)));

        // Bundle.getInt returns 0 when "index" is missing, so arguments without an index are shown
        // as the first page, with greeting and prologue.
        SampleGroup serializable = (SampleGroup) getArguments().getSerializable("obj");
        int index = getArguments().getInt("index");
        // The adapter starts with an empty list and is given the group's items only after it is
        // attached, which puts the group's own list inside the adapter.
        adapter = new ChildAdapter(getActivity(), new ArrayList());
        recyclerView.setAdapter(adapter);
        adapter.setDatas(serializable.getInstructProblemList());

        // The icon value is added to the query string exactly as stored, after the default API
        // proxy base.
        String iconUrl = GApp.getIns().getApiProxyDefault() + "/studio/meta-human-api/file/downloadFile?containAttachment=false&fileUrl=" + serializable.getIcon();
        Glide.with(getActivity()).load(iconUrl).into(imageView);

        if (index == 0) {
            promptText.setVisibility(View.VISIBLE);
            // The prologue is only applied when it is not empty; otherwise promptText keeps
            // whatever text the layout gives it.
            if (!StringUtils.isEmpty(assistantConfig.getTipsWord().getPrologue())) {
                promptText.setText(assistantConfig.getTipsWord().getPrologue());
            }
            updateGreeting();
        } else {
            promptText.setVisibility(View.GONE);
            titleText.setText(serializable.getTypeName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventMessage eventMessage) {
        // Messages with any other code are ignored by this fragment.
        if (eventMessage.getCode() == -100) {
            handleEvent(eventMessage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the page makes every item tappable again.
        resetClickState();
    }

    @Override
    public void onItemClick(View view, int position, SampleItem data) {
        long currentTime = System.currentTimeMillis();
        // Example: a tap at 10000 ms is accepted; a tap at 13000 ms is 3000 ms later, not over
        // 5000, so the device vibrates and lastClickTime stays 10000; a tap at 15001 ms is
        // accepted again. An accepted tap on an item that is already marked still restarts the
        // window but sends nothing.
        if (currentTime - lastClickTime > 5000) {
            lastClickTime = currentTime;
            if (!data.isDoClick()) {
                ((AssistantActivity) getActivity()).doSendItem(data.getProblem());
                // The item is marked and redrawn right away, so a second tap on it does nothing
                // until resetClickState runs.
                data.setDoClick(true);
                adapter.notifyItemChanged(position);
            }
        } else {
            BaseCmdHandler.doVibrate(150L);
        }
    }

    public final void handleEvent(EventMessage eventMessage) {
        int eventType = eventMessage.getBundle().getInt("eventType");
        // The event type is read on the calling thread and then applied on the UI thread, because
        // resetClickState touches the adapter and its views.
        getActivity().runOnUiThread(() -> handleEventType(eventType));
    }

    private void handleEventType(int eventType) {
        if (eventType == 12 || eventType == 21) {
            resetClickState();
        }
    }

    public final void updateGreeting() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        // The "HH" pattern gives the hour from 0 to 23 in the device's default time zone.
        int currentHour = Integer.parseInt(sdf.format(date));

        // The four ranges do not overlap and together cover 0 to 23, so exactly one string is set:
        // 5–11 gives Salutation3, 12–13 Salutation4, 14–18 Salutation1, and 19–23 or 0–4
        // Salutation2. For example, 13:40 gives hour 13, which gives Salutation4.
        if (currentHour >= 5 && currentHour <= 11) {
            titleText.setText(R.string.instruct_PromptSalutation3);
        }
        if (currentHour > 11 && currentHour <= 13) {
            titleText.setText(R.string.instruct_PromptSalutation4);
        }
        if (currentHour > 13 && currentHour <= 18) {
            titleText.setText(R.string.instruct_PromptSalutation1);
        }
        if (currentHour > 18 || currentHour < 5) {
            titleText.setText(R.string.instruct_PromptSalutation2);
        }
    }

    public final void resetClickState() {
        // notifyDataSetChanged and cancelAnim are inside the loop, so they run once per item, and
        // not at all when the list is empty.
        for (SampleItem sampleItem : adapter.getDatas()) {
            sampleItem.setDoClick(false);
            adapter.notifyDataSetChanged();
            adapter.cancelAnim();
        }
    }
}
