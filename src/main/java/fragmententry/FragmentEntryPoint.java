package fragmententry;

import com.meltelor.danaai.module.assistant.fragment.SampleFragment;

/**
 * The result of generatedComponent() is cast to this type to inject SampleFragment.
 */
public interface FragmentEntryPoint
{
    /** Injects dependencies into the injectable fields in {@code sampleFragment}. */
    void injectSampleFragment(SampleFragment sampleFragment);
}
