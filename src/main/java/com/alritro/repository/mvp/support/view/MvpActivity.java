/*
 * Base activity that serves as its own MVP view and forwards each lifecycle callback to one
 * MvpActivityDelegateImpl created lazily by getMvpDelegate. Most callbacks call super first and
 * then the delegate. onDestroy reverses that order, so the delegate runs before the base teardown.
 * The presenter field holds whatever setPresenter last received, and subclasses must supply
 * createPresenter.
 */
package com.alritro.repository.mvp.support.view;

import android.os.Bundle;

import com.alritro.repository.mvp.base.BaseActivity;

import com.alritro.repository.mvp.presenter.Presenter;

import mvp.MvpView;

import com.alritro.repository.mvp.support.delegate.MvpActivityDelegate;
import com.alritro.repository.mvp.support.delegate.MvpActivityDelegateImpl;
import com.alritro.repository.mvp.support.delegate.MvpActivityHost;

public abstract class MvpActivity<V extends MvpView, P extends Presenter<V>> extends BaseActivity
		implements MvpActivityHost<V, P>, MvpView
{
	public P presenter;
	public MvpActivityDelegate mvpDelegate;

	@SuppressWarnings("unchecked")
	@Override
	public V getMvpView()
	{
		// The unchecked cast only holds if the subclass implements its V type; because of erasure,
		// a mismatch fails where the caller uses the result, not here.
		return (V) this;
	}

	@Override
	public P getPresenter()
	{
		return presenter;
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		this.getMvpDelegate().onAttachedToWindow();
	}

	@Override
	public void onContentChanged()
	{
		super.onContentChanged();
		this.getMvpDelegate().onContentChanged();
	}

	@Override
	public void onDestroy()
	{
		// The delegate is called before super so it acts while the activity's base state still
		// exists.
		this.getMvpDelegate().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		this.getMvpDelegate().onPause();
	}

	@Override
	public void onRestart()
	{
		super.onRestart();
		this.getMvpDelegate().onRestart();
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
	public void onPreInit(Bundle savedInstanceState)
	{
		// The delegate's onCreate is driven from onPreInit with no super call, not from the
		// activity's own onCreate.
		this.getMvpDelegate().onCreate(savedInstanceState);
	}

	@Override
	public void setPresenter(P presenter)
	{
		this.presenter = presenter;
	}

	public MvpActivityDelegate getMvpDelegate()
	{
		// Every callback goes through this getter, so whichever fires first creates the single
		// delegate, with this activity as its host.
		if (this.mvpDelegate == null)
		{
			this.mvpDelegate = new MvpActivityDelegateImpl<V, P>(this);
		}
		return this.mvpDelegate;

	}

	@Override
	public abstract P createPresenter();

}
