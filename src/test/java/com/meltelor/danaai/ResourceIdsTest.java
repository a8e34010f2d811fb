package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;

import com.meltelor.danaai.databinding.DialogBottomTabBinding;
import com.meltelor.danaai.databinding.FragmentWelcomeBinding;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The generated R keeps the numbers of the decompiled R pieces, and the packaged table answers them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void pinnedIdsKeepTheirNumbersInEveryPackagesR() {
        assertEquals(0x7f0a0000, R.id.ALT);
        assertEquals(R.id.tvTitle, com.meltelor.danaai.libbase.R.id.tvTitle);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.meltelor.danaai:id/zoom", app.getResources().getResourceName(0x7f0a055b));
    }

    @Test
    public void layoutsTheCodeNamesByNumberInflateIntoTheirBindings() {
        // Each inflate goes through the literal layout number; bind() throws if a required view is missing.
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        assertNotNull(DialogBottomTabBinding.inflate(inflater).recyclerView);
        assertNotNull(FragmentWelcomeBinding.inflate(inflater).getRoot());
    }
}
