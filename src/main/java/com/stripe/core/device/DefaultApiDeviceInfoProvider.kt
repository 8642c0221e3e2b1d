/*
 * Builds a fresh ApiDeviceInfo each time deviceInfo is read. It takes identity and version fields
 * from the device-info repository and the IP address from the connectivity repository. The
 * resulting DeviceInfo proto is passed through the platform decorator and then paired with the
 * mainland device type.
 */
package com.stripe.core.device

import com.stripe.core.connectivity.ConnectivityRepository
import com.stripe.jvmcore.device.DeviceInfoRepository
import com.stripe.proto.model.common.DeviceInfo

class DefaultApiDeviceInfoProvider(
    private val connectivityRepository: ConnectivityRepository,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val platformDeviceInfoDecorator: PlatformDeviceInfoDecorator
) : ApiDeviceInfoProvider {
    /**
     * Computed in the getter, so each access queries both repositories again, and the result can
     * differ between reads.
     */
    override val deviceInfo: ApiDeviceInfo
        get() {
            val deviceClass = DeviceInfo.DeviceClass.READER
            val serialNumber = deviceInfoRepository.serialNumber
            val hardwareModel = deviceInfoRepository.hardwareModel
            val hardwareVersion = deviceInfoRepository.hardwareVersion
            val softwareVersion = deviceInfoRepository.softwareVersion
            // A missing IP address becomes an empty string rather than null.
            val ipAddress = connectivityRepository.getIpAddress() ?: ""

            val plymouthDeviceInfo = DeviceInfo(
                device_class = deviceClass,
                serial_number = serialNumber,
                model = hardwareModel,
                ip_address = ipAddress,
                hw_version = hardwareVersion,
                sw_version = softwareVersion
            )

            return ApiDeviceInfo(
                plymouthDeviceInfo = platformDeviceInfoDecorator.decorate(plymouthDeviceInfo),
                mainlandDeviceType = deviceInfoRepository.mainlandDeviceType
            )
        }
}
