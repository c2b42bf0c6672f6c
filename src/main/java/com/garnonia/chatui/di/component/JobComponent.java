/*
 * Declares the per-job injector for ContextJob, which draws its bindings from LibChatComponent
 * plus JobModule.
 */
package com.garnonia.chatui.di.component;

import com.garnonia.chatui.di.PerJob;
import com.garnonia.chatui.di.module.JobModule;
import com.garnonia.chatui.jobs.ContextJob;

import dagger.Component;

@PerJob
@Component(dependencies = LibChatComponent.class, modules = JobModule.class)
public interface JobComponent {
    void inject(ContextJob contextJob);
}
