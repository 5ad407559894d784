/*
 * Routes bus events between the host app and the addon, one onEvent overload per event type. Most
 * handlers forward the event's fields to a single static listener, when one is set, and otherwise
 * drop the event. The init and ready handlers flush queued action requests: under a shared static
 * lock, each queued key gets its stored request event re-posted on success, and its listeners are
 * called and removed. Setting responses are matched by token to one-shot callbacks.
 */
package com.privetix.paidashisdk;

import android.os.Bundle;
import android.util.Log;

import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.hostsdk.api.PrivetixBusInitAllEvent;
import com.privetix.paidashisdk.Paidashi.IOnActionResultListener;
import com.privetix.paidashisdk.Paidashi.IOnGotSettings;
import com.privetix.paidashisdk.Paidashi.IOnSetSettings;
import com.privetix.protocol.paidashi.data.LoginData;
import com.privetix.protocol.paidashi.event.AdEvent;
import com.privetix.protocol.paidashi.event.PrivetixVideoIdEvent;
import com.privetix.protocol.paidashi.event.DataStatisticsEvent;
import com.privetix.protocol.paidashi.event.Exit2HostEvent;
import com.privetix.protocol.paidashi.event.FragmentLifecycleCallbackEvent;
import com.privetix.protocol.paidashi.event.LBSRequestEvent;
import com.privetix.protocol.paidashi.event.Login3rdEvent;
import com.privetix.protocol.paidashi.event.LoginEvent;
import com.privetix.protocol.paidashi.event.NotificationRecorderBarEvent;
import com.privetix.protocol.paidashi.event.OpenPersonalZoneEvent;
import com.privetix.protocol.paidashi.event.OpenUrlEvent;
import com.privetix.protocol.paidashi.event.PDSReadyEvent;
import com.privetix.protocol.paidashi.event.PublishRequirementEvent;
import com.privetix.protocol.paidashi.event.RequestLoginEvent;
import com.privetix.protocol.paidashi.event.RequestQQLoginEvent;
import com.privetix.protocol.paidashi.event.RequestReadyStateEvent;
import com.privetix.protocol.paidashi.event.RequestShareEvent;
import com.privetix.protocol.paidashi.event.ResponseGetSettings;
import com.privetix.protocol.paidashi.event.ResponseReadyStateEvent;
import com.privetix.protocol.paidashi.event.ResponseSetSettings;
import com.privetix.protocol.paidashi.event.ReturnPublishNumberEvent;
import com.privetix.protocol.paidashi.event.ScreenRecorderEvent;
import com.privetix.protocol.paidashi.event.SyncAccount2HostEvent;
import com.privetix.protocol.paidashi.event.UmengFeedbackEvent;
import com.privetix.protocol.paidashi.event.VideoSaveStatusEvent;
import com.privetix.protocol.paidashi.event.VipEvent;
import com.privetix.protocols.event.BusEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public class SubscriberPds {
	

	/**
	 * Package-private, so only code in this package can create the subscriber.
	 */
	SubscriberPds() {
	}

	// 插件加载完成后，若有等待中的请求则查询就绪状态；加载失败则通知失败
	public void onEvent(PrivetixBusInitAllEvent event) {
		// Init results for any other addon directory are ignored.
		if (event.getToAddonDir().equals("paidashi")) {
			if (event.isSuccess("PaidashiAddon.apk")) {
				synchronized (Paidashi.lock) {
					// The ready query is sent only when requests are queued; its answer arrives as
					// a ResponseReadyStateEvent of type "api_request", which triggers the flush.
					if (Paidashi.listenerMap.size() > 0) {
						PrivetixBus.post(new RequestReadyStateEvent("api_request", ""));
					}
				}
			} else if(!event.isSuccess("PaidashiAddon.apk")){
				// If the addon failed to load, every queued listener gets onFailure and the queue
				// is emptied.
				dispatchActionResults(false);
			}
		}
	}

	public void onEvent(ResponseReadyStateEvent event) {
		// A reply that is not ready leaves the requests queued until a later ready event.
		if (event.getType().equals("api_request") && event.isReady()) {
			dispatchActionResults(true);
		}
	}

	/**
	 * Unlike the ready response, this event flushes without checking any type, then reports
	 * initialisation.
	 */
	public void onEvent(PDSReadyEvent pDSReadyEvent) {
		dispatchActionResults(true);
		if (Paidashi.initedCallbackListener != null) {
			Paidashi.initedCallbackListener.onInited();
		}
	}

	private void dispatchActionResults(boolean isSuccess) {

		// Listeners run while the lock is held, so a slow listener delays every other handler that
		// needs the same lock.
		synchronized (Paidashi.lock) {

			if (Paidashi.listenerMap.size() > 0) {
				Set<Entry<String, ArrayList<IOnActionResultListener>>> entrySet = Paidashi.listenerMap
						.entrySet();
				// An explicit Iterator is used so it.remove() can drop entries during the loop
				// without a ConcurrentModificationException.
				Iterator<Entry<String, ArrayList<IOnActionResultListener>>> it = entrySet
						.iterator();
				while (it.hasNext()) {
					Entry<String, ArrayList<IOnActionResultListener>> next = it
							.next();
					String key = next.getKey();

					if (isSuccess) {
						// The stored request is posted once per key, however many listeners wait
						// on it; a key with no stored event only gets its listeners called.
						BusEvent busEvent = Paidashi.eventMap.get(key);
						if (busEvent != null) {
							PrivetixBus.post(busEvent);
							Log.d("@@@@",
									"requestApi---" + busEvent.toString());
						}
					}

					ArrayList<IOnActionResultListener> value = next.getValue();
					if (value != null) {
						int size = value.size();
						if (size > 0) {
							IOnActionResultListener listener;
							// Listeners are called newest first, and each is taken off the list
							// before its callback runs.
							for (int i = size - 1; i >= 0; i--) {
								listener = value.get(i);
								value.remove(listener);
								if (isSuccess) {
									listener.onSuccess(key);
								} else {
									listener.onFailure(key);
								}
							}
						}
						// The key is dropped only when its list ends up empty, so anything added
						// to the list during the callbacks stays queued.
						if (value.size() <= 0) {
							it.remove();
						}
					} else {
						it.remove();
					}

				}
			}

		}
	}

	// paidashi->host 请求登陆
	public void onEvent(RequestLoginEvent requestLoginEvent) {
		// As in the handlers below, the event is dropped when no listener is set.
		if (Paidashi.requestLoginListener != null) {
			Paidashi.requestLoginListener.onRequestLogin(requestLoginEvent.getType(),
					requestLoginEvent.getToken());
		}
	}

	// paidashi->host 请求分享(参数，地址)
	public void onEvent(RequestShareEvent requestShareEvent) {
		if (Paidashi.requestShareListener != null) {
			Paidashi.requestShareListener.onRequestShare(requestShareEvent.getType(),
					requestShareEvent.getToken(),
					requestShareEvent.getShareData());
		}
	}

	// privetixBus
	// 回复请求的设置参数，供使用者根据具体情况提取设置值(token:请求需要提供，返回结果会带回原值,type:参数名在paidashiapi中对应的参数,data:具体的设置值)
	public void onEvent(ResponseGetSettings responseGetSettings) {
		String token = responseGetSettings.getToken();
		// The token ties a response to its request; a missing or unknown token is ignored. The
		// callback is removed before it is called, so it fires at most once and a duplicate
		// response does nothing.
		if (token != null) {
			IOnGotSettings onGotSettings = Paidashi.settingGetters.get(token);
			if (onGotSettings != null) {
				Paidashi.settingGetters.remove(token);
				// Data that is not a Bundle throws ClassCastException here.
				onGotSettings.onGotSettings(responseGetSettings.getType(),
						(Bundle) responseGetSettings.getData());
			}
		}
	}

	// privetixBus
	// 回复设置参数的结果，供使用者根据具体情况提取设置值(token:请求需要提供，返回结果会带回原值,type:参数名在paidashiapi中对应的参数,data:具体的true或false)
	public void onEvent(ResponseSetSettings responseSetSettings) {
		String token = responseSetSettings.getToken();
		if (token != null) {
			IOnSetSettings onSetSettings = Paidashi.settingSetters.get(token);
			if (onSetSettings != null) {
				Paidashi.settingSetters.remove(token);
				// Data that is not a Boolean throws ClassCastException here.
				onSetSettings.onSetSetting(responseSetSettings.getType(),
						(Boolean) responseSetSettings.getData());
			}
		}
	}

	// privetixBus
	// paidashi->host 请求打开个人主页
	public void onEvent(OpenPersonalZoneEvent openPersonalZoneEvent) {
		if (Paidashi.openPersonalZoneListener != null) {
			Paidashi.openPersonalZoneListener.onOpenPersonalZone();
		}
	}

	// privetixBus
	// paidashi->host 点击反馈按钮
	public void onEvent(UmengFeedbackEvent umengFeedbackEvent) {
		if (Paidashi.umengFeedbackListener != null) {
			Paidashi.umengFeedbackListener.onUmengFeedback();
		}
	}

	// privetixBus
	// paidashi->host 数据统计
	public void onEvent(DataStatisticsEvent dataStatisticsEvent) {
		if (Paidashi.dataStatisticsListener != null) {
			Paidashi.dataStatisticsListener.onRequestDataStatistics(
					dataStatisticsEvent.getType(),
					dataStatisticsEvent.getToken(),
					dataStatisticsEvent.getData());
		}
	}

	// privetixBus
	// paidashi->host 保存视频状态
	public void onEvent(VideoSaveStatusEvent event) {
		if (Paidashi.videoSaveStatusListener != null) {
			Paidashi.videoSaveStatusListener.onVideoSaveStatus(event.getType());
		}
	}

	// privetixBus
	// paidashi->host 录屏器
	public void onEvent(ScreenRecorderEvent event) {
		if (Paidashi.screenRecorderListener != null) {
			// Only MOVE_HOME reaches the listener; other recorder types are ignored.
			if (event.getType().equals(ScreenRecorderEvent.MOVE_HOME)) {
				Paidashi.screenRecorderListener.onScreenRecord();
			}
		}
	}

	// privetixBus
	// paidashi->host QQ登录接口
	public void onEvent(RequestQQLoginEvent event) {
		if (Paidashi.hostQqLoginListener != null) {
			Paidashi.hostQqLoginListener.onHostQqLogin(event.getType(), event.getToken());
		}
	}

	// privetixBus
	// paidashi->host 第三方登录接口
	public void onEvent(Login3rdEvent event) {
		if (Paidashi.login3rdListener != null) {
			// Any type other than exactly "login" is reported as a failure.
			if (event.getType().equals("login")) {
				Paidashi.login3rdListener.onLogin3rdSuccess();
			} else {
				Paidashi.login3rdListener.onLogin3rdFailure();
			}
		}
	}

	//打开宿主的Webview
	public void onEvent(OpenUrlEvent event) {
		if (Paidashi.hostWebviewListener != null) {
			Paidashi.hostWebviewListener.onHostWebview(event.getType(), event.getData());
		}
	}

	//打开爱拍视频播放页面
	public void onEvent(PrivetixVideoIdEvent event) {
		if (Paidashi.privetixVideoListener != null) {
			Log.e("publishActivity","paidashi--->onPrivetixVideoPlay");
			Paidashi.privetixVideoListener.onPrivetixVideo((String) event.getData());
		}
	}

	//对宿主的Fragment生命周期的控制
	public void onEvent(FragmentLifecycleCallbackEvent event) {
		if (Paidashi.fragmentLifecycleCallbackListener != null) {
			// "fragment_onresume" maps to onFragmentCreated and "fragment_onpause" to
			// onFragmentDestroyed; other types are ignored.
			if (event.getType().equals("fragment_onresume")) {
				Paidashi.fragmentLifecycleCallbackListener.onFragmentCreated((String) event.getData());
			} else if (event.getType().equals("fragment_onpause")) {
				Paidashi.fragmentLifecycleCallbackListener.onFragmentDestroyed((String) event.getData());
			}
		}
	}


	//得到宿主近几天的投稿数
	public void onEvent(ReturnPublishNumberEvent event) {
		String type=event.getType();
		// Putting the constant first keeps a null type from throwing. The count is logged even
		// when no listener is set.
		if("return_publish_number".equals(type)){
			int taskNum = (int) event.getData();
			Log.e("taskNum","taskNum **** "+taskNum);
			if (Paidashi.publishNumberListener != null) {
				Paidashi.publishNumberListener.onPublishNumber(taskNum);
			}
		}
	}

	//得到宿主是否需要启动VIP活动
	public void onEvent(VipEvent event) {
		if (Paidashi.vipCallbackListener != null) {
			Log.e("@@@@","的确是执行了启动Vip活动");
			Paidashi.vipCallbackListener.onVipResult(event.getType());
		}
	}

	//paidashi账号信息同步到宿主app当中
	public void onEvent(SyncAccount2HostEvent event) {
		if (Paidashi.syncAccount2HostListener != null) {
			// Sign-out is passed on as a null account, so the listener must treat null as logged
			// out; other types are ignored.
			if (event.getType().equals("syncEvent")) {
				Paidashi.syncAccount2HostListener.onSyncAccount((LoginData) event.getData());
			} else if (event.getType().equals("syncLoginoutEvent")) {
				Paidashi.syncAccount2HostListener.onSyncAccount(null);
			}
		}
	}


	//宿主调用paidashi打开登录
	public void onEvent(LoginEvent event) {
		if (Paidashi.hostLoginListener != null) {
			Paidashi.hostLoginListener.onHostLogin(event.getType());
		}
	}

	//paidashi回调处理通知栏的点击事件。
	public void onEvent(NotificationRecorderBarEvent event) {
		// The whole event is passed on, so the handler reads the type and data itself.
		if (Paidashi.notificationHandler != null) {
			Paidashi.notificationHandler.onNotificationBar(event);
		}
	}

	//宿主app广告点击事件
	public void onEvent(AdEvent event) {
		if (Paidashi.adListener != null) {
			Paidashi.adListener.onAdEvent(event.getType());
		}
	}

	//paidashi退出并回到宿主app
	public void onEvent(Exit2HostEvent event) {
		if (Paidashi.exitListener != null) {
			Paidashi.exitListener.onExit();
		}
	}

	//paidashi发送给宿主Amap的LBSRequest请求
	public void onEvent(LBSRequestEvent event) {
		if (Paidashi.amapLbsListener != null) {
			Paidashi.amapLbsListener.onAmapLbsRequest(event);
		}
	}

	//paidashi发送给宿主publish任务需要的属性
	public void onEvent(PublishRequirementEvent event) {
		// The receipt is logged whether or not a listener is set.
		Log.e("publishRequirement","收到了event");
		if (Paidashi.publishRequirementListener != null) {
			Log.e("publishRequirement","执行了event");
			Paidashi.publishRequirementListener.onPublishRequirement(event);
		}
	}


}
