package iam.sdk
