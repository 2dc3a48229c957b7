package com.tallalia.rfid.x360h.receiver;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收机命令总线: 发给接收机的命令 (如 DiffDataManager 收到的差分数据) 投递到 BUS,
 * 由已连接接收机的 ConnectManager 订阅并写给接收机。
 */
public class ReceiverCmdProxy {
    /**
     * Its own EventBus instance, not EventBus.getDefault(), so only subscribers registered here
     * receive these commands.
     */
    public static final EventBus BUS = new EventBus();
}
