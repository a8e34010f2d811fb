/*
 * Base fragment that acts as its own MVP view and relays each fragment lifecycle step to one
 * MvpFragmentDelegateImpl created lazily by getMvpDelegate. onAttach, onCreate, onActivityCreated,
 * onStart, onResume, onPause, onStop, onSaveInstanceState and onDetach call super first and then
 * the delegate. onDestroyView and onDestroy call the delegate before super. The presenter is kept
 * in a public field written by setPresenter, and subclasses provide createPresenter.
 */
package com.alritro.repository.mvp.support.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alritro.repository.mvp.base.BaseFragment;

import com.alritro.repository.mvp.presenter.Presenter;

import mvp.MvpView;

import com.alritro.repository.mvp.support.delegate.MvpFragmentDelegate;
import com.alritro.repository.mvp.support.delegate.MvpFragmentDelegateImpl;
import com.alritro.repository.mvp.support.delegate.MvpFragmentHost;

public abstract class MvpFragment<V extends MvpView, P extends Presenter<V>>
		extends BaseFragment
		implements MvpFragmentHost<V, P>, MvpView
{
	public P presenter;
	public MvpFragmentDelegate mvpDelegate;

	@Override
	public void onPreViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onPreViewCreated(view, savedInstanceState);
		// View creation reaches the delegate through the onPreViewCreated step, after the base
		// handling.
		this.getMvpDelegate().onViewCreated(view, savedInstanceState);
	}

	public MvpFragmentDelegate getMvpDelegate()
	{
		if (this.mvpDelegate == null)
		{
			// Lazy creation means the first lifecycle callback, whichever it is, builds the
			// delegate with this fragment as host.
			this.mvpDelegate = new MvpFragmentDelegateImpl<V, P>(this);
		}
		return this.mvpDelegate;

	}

	@Override
	public V getMvpView()
	{
		// The cast only succeeds in use if the concrete subclass implements V.
		return (V) this;
	}

	@Override
	public P getPresenter()
	{
		return this.presenter;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		this.getMvpDelegate().onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// This is the onAttach overload that takes an Activity, so the delegate receives the
		// activity rather than a Context.
		this.getMvpDelegate().onAttach(activity);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.getMvpDelegate().onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy()
	{
		this.getMvpDelegate().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onDestroyView()
	{
		// The delegate is called before super so it can still reach the view before it is torn
		// down.
		this.getMvpDelegate().onDestroyView();
		super.onDestroyView();
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		this.getMvpDelegate().onDetach();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		this.getMvpDelegate().onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		this.getMvpDelegate().onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		this.getMvpDelegate().onSaveInstanceState(outState);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		this.getMvpDelegate().onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		this.getMvpDelegate().onStop();
	}

	@Override
	public void setPresenter(P presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public abstract P createPresenter();
}
