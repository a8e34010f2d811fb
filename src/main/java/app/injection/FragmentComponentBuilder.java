/*
 * Builder: supply the Fragment through fragment(), then build() returns a FragmentComponent; the
 * setter returns the builder for chaining.
 */
package app.injection;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

public interface FragmentComponentBuilder  {
    FragmentComponentBuilder fragment(Fragment fragment);

    FragmentComponent build();
}
