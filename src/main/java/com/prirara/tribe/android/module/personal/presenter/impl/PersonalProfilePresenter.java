/*
 * Drives a member profile page. loadPerson fetches the member into person and hands it to the
 * view. Following, unfollowing, photo preloading and starting a chat all read that field, so they
 * must run after loadPerson has delivered. A follow change updates person before the view redraws
 * its follow state, and then an event naming the member is posted on the bus.
 */
package com.prirara.tribe.android.module.personal.presenter.impl;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.event.types.TitleEvent;
import com.prirara.tribe.android.event.types.NameEvent;
import com.prirara.tribe.android.model.api.request.ChatRequest;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.personal.presenter.PersonalProfileView;
import com.prirara.tribe.android.module.personal.events.ProfileView;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.glide.GlideUtils;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;

import java.util.ArrayList;

public class PersonalProfilePresenter<V extends ProfileView> extends BasePresenter<V> implements
        PersonalProfileView {
    /**
     * Null until loadPerson's reply arrives.
     */
    private Member person;

    @Override
    public Member getPerson() {
        return person;
    }

    @Override
    public void loadPerson(String memberId) {
        api.getPerson(this.getPageContext().getId(), memberId)
                .compose(RxTransformers.withProgress(this.view))
                .compose(bindUntilDestroy())
                .subscribe(data -> {
                    person = data;
                    this.view.updateProfile(person);
                });
    }

    @Override
    public void followUser(String memberId) {
        api.follow(this.getPageContext().getId(), memberId)
                .doOnNext(data -> {
                    // Updated in doOnNext, ahead of subscribe, so showFollowState already reads
                    // the new values.
                    person.followed = true;
                    person.followerCount += 1;
                })
                .compose(RxTransformers.withoutProgress(this.view))
                .compose(bindUntilDestroy())
                .subscribe(data -> {
                    this.view.showFollowState();
                    RxBusProvider.getBus().post(new NameEvent(this.getPageContext().getId(), memberId));
                });
    }

    @Override
    public void unfollowUser(String memberId) {
        api.unfollow(this.getPageContext().getId(), memberId)
                .doOnNext(data -> {
                    person.followed = false;
                    // Reverses followUser's change: for example, 5 followers become 4.
                    person.followerCount -= 1;
                })
                .compose(RxTransformers.withoutProgress(this.view))
                .compose(bindUntilDestroy())
                .subscribe(data -> {
                    this.view.showFollowState();
                    RxBusProvider.getBus().post(new TitleEvent(this.getPageContext().getId(), memberId));
                });
    }

    @Override
    public void preloadImages() {
        // Emits one index per photo; with no photos nothing is emitted and animateWall is not
        // called. An error reaching the subscriber closes the page.
        Observable.range(0, person.photos.size())
                .map(index -> {
                    try {
                        // Waits for each image to be fetched; a failure is swallowed, so one bad
                        // photo does not stop the rest.
                        GlideUtils.withContext(MagicTribeApplication.getContext())
                                .load(person.photos.get(index))
                                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get();
                    } catch (Exception e) {
                        //ignore
                    }
                    return index;
                })
                .compose(RxTransformers.<Integer>applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(index -> {
                    // map handles indices in order, so the last index arrives only after every
                    // earlier download has returned.
                    if (index == person.photos.size() - 1) {
                        this.view.animateWall();
                    }
                }, throwable -> this.view.closePage());
    }

    @Override
    public Observable<Conversation> createConversation() {
        ChatRequest request = new ChatRequest();
        request.conversationType = "Single";
        request.participants = new ArrayList<>();
        // The conversation pairs the signed-in member from the page context with the loaded
        // person.
        request.participants.add(this.getPageContext().getMember().id);
        request.participants.add(person.id);
        // Returned without subscribing; the caller's subscription starts the request.
        return api.createConversation(this.getPageContext().getId(), request)
                .compose(RxTransformers.withProgress(this.view))
                .compose(bindUntilDestroy());
    }
}
