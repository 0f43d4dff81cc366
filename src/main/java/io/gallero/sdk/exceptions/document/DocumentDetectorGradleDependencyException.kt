package io.gallero.sdk.exceptions.document

class DocumentDetectorGradleDependencyException :
    IllegalStateException("The ML document detector assets are missing.")
